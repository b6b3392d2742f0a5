/*
 * Downloads a URL's whole body as UTF-8 text on a worker thread and reports on the main thread.
 * doInBackground keeps any IOException, including one it raises for a status other than 200, in
 * mError and returns null. onPostExecute checks mError first, so connectError gets the failure and
 * getSuccess only a completed body.
 */
package org.solvavia.fw.network;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the body of a URL off the main thread, then hands it to getSuccess on the main thread,
 * or the failure to connectError when the fetch fails or the server answers with an error status.
 */
public abstract class GetFileJSONFromUrlTask extends AsyncTask<String, Void, String> {
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Written on the worker thread and read in onPostExecute; null there means the fetch
     * succeeded.
     */
    private Exception mError;

    protected abstract void getSuccess(String data);

    protected abstract void connectError(Exception e);

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try {
                // Any status but 200 is a failure here, even another 2xx such as 204.
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + status + " from " + urls[0]);
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                in.close();
                return body.toString("UTF-8");
            } finally {
                // Runs on both the return path and the thrown path, so the connection is released
                // either way.
                connection.disconnect();
            }
        } catch (IOException e) {
            mError = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String data) {
        if (mError != null) {
            connectError(mError);
        } else {
            getSuccess(data);
        }
    }
}
