// Stand-in for the rate server that the app fetches from; see the class comment and the README.
package ratestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the rate server, which can't be reached from here. It listens on loopback and
 * answers GET /data/exchanger.json with the rates file given at its start, its "timestamp" set to
 * the time of the request in seconds. Any other path gets 404.
 *
 * Start: java -cp target/classes ratestub.RateServer [rates file] [port]
 */
public class RateServer {
    public static final String PATH = "/data/exchanger.json";

    private final HttpServer server;
    private final String rates;

    public RateServer(Path ratesFile, int port) throws IOException {
        rates = new String(Files.readAllBytes(ratesFile), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        boolean found = PATH.equals(exchange.getRequestURI().getPath());
        String body = found ? stamped(System.currentTimeMillis() / 1000) : "Not found";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", found ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String stamped(long seconds) {
        return rates.replaceFirst("\"timestamp\"\\s*:\\s*\\d+", "\"timestamp\": " + seconds);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args.length > 0 ? args[0] : "src/main/assets/lastest.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        RateServer server = new RateServer(file, port);
        System.out.println("Rate server at " + server.getUrl());
    }
}
