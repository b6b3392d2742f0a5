/*
 * Robolectric tests of the exchange-rate update, each driven through the AppTest helpers:
 * rateServer serves a file as the rates answer, Home opens the app, and settle lets pending work
 * finish. A successful update writes the answer to exchanger/lastest.json under the files
 * directory, stores its time as "timestamp" in "pref_exchange", shows a toast and refreshes a
 * placed widget. downloaded() fakes an earlier update by writing both of those stores at a chosen
 * time. The tests check the six-hour freshness rule, the offline case, and that a failed or
 * non-JSON answer leaves both stores unchanged.
 */
package com.solvavia.exchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvavia.exchanger.ui.ActivityHome;
import com.solvavia.exchanger.ui.ExchangeWidget;
import com.solvavia.exchanger.utils.ExchangeRateUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;

public class RateUpdateTest extends AppTest {
    /**
     * Read relative to the module's working directory; SettingsTest and WidgetTest serve the same
     * file.
     */
    static final String ASSET = "src/main/assets/lastest.json";
    private static final long HOUR = 3600 * 1000;

    /**
     * Same location the update writes to, so tests read exactly what the app saved.
     */
    static File ratesFile() {
        return new File(context().getFilesDir(), "exchanger/lastest.json");
    }

    /**
     * Returns 0 when no update has been stored, which the offline check relies on.
     */
    static long storedTime() {
        return context().getSharedPreferences("pref_exchange", Context.MODE_PRIVATE).getLong("timestamp", 0);
    }

    /**
     * Uses the default time zone, as the widget does; 9:05 gives "09:05".
     */
    static String hourMinute(long millis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        return String.format("%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }

    /** A rates file as an earlier update left it, fetched at the given time. */
    private static String downloaded(long millis) throws Exception {
        // Needs exactly one space after the colon to match; the answer then carries the chosen
        // time instead of the asset's.
        String rates = new String(Files.readAllBytes(new File(ASSET).toPath()), StandardCharsets.UTF_8)
                .replaceFirst("\"timestamp\": \\d+", "\"timestamp\": " + millis);
        // The exchanger folder may not exist yet in a fresh files directory.
        ratesFile().getParentFile().mkdirs();
        Files.write(ratesFile().toPath(), rates.getBytes(StandardCharsets.UTF_8));
        // commit() is synchronous, so the app sees this time as soon as the next screen opens.
        context().getSharedPreferences("pref_exchange", Context.MODE_PRIVATE).edit()
                .putLong("timestamp", millis).commit();
        ExchangeRateUtils.setNull();
        return rates;
    }

    @Test
    public void staleRatesAreFetchedAtStartAndShown() throws Exception {
        rateServer(ASSET);
        // The widget exists before Home starts, so the update at start has a view to refresh.
        int widget = shadowOf(AppWidgetManager.getInstance(context()))
                .createWidget(ExchangeWidget.class, R.layout.exchange_widget);
        // Taken before start, so a fresh fetch must save a timestamp at least this large.
        long before = System.currentTimeMillis();
        new Home();
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(ratesFile().toPath()), StandardCharsets.UTF_8));
        assertTrue(saved.getLong("timestamp") >= before);
        // 0.8512 is the EUR value in the served asset.
        assertEquals(0.8512, saved.getJSONObject("rates").getDouble("EUR"), 0);
        assertEquals(saved.getLong("timestamp"), storedTime());
        assertEquals("Update completed", ShadowToast.getTextOfLatestToast());
        assertEquals(hourMinute(storedTime()), Home.text(shadowOf(AppWidgetManager.getInstance(context()))
                .getViewFor(widget), R.id.txtLastUpdate));
    }

    @Test
    public void nothingIsFetchedOfflineOrWithinSixHours() throws Exception {
        rateServer(ASSET);
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network makes the app treat itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new Home();
        assertFalse(ratesFile().exists());
        assertEquals(0, storedTime());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // 6 h minus one minute old, so still fresh: nothing is fetched and the stored time stays.
        long fresh = System.currentTimeMillis() - 6 * HOUR + 60000;
        downloaded(fresh);
        new Home();
        assertEquals(fresh, storedTime());

        // Two minutes older, 6 h 1 min, which is stale, so a fetch replaces the stored time.
        downloaded(fresh - 120000);
        new Home();
        assertTrue(storedTime() > fresh);
    }

    @Test
    public void aServerDownOrAnAnswerThatIsNotJsonChangesNothing() throws Exception {
        // Seven hours old, so every attempt below tries to fetch.
        long old = System.currentTimeMillis() - 7 * HOUR;
        String rates = downloaded(old);
        // Stopped at once, so the start-up request finds no server.
        rateServer(ASSET).stop();
        new Home();
        ExchangeRateUtils.setNull();
        // Plain text served as the answer, which cannot be parsed as JSON.
        Path text = Files.createTempFile("rates", ".txt");
        Files.write(text, "Service unavailable".getBytes(StandardCharsets.UTF_8));
        rateServer(text.toString());
        new Home();
        // The update broadcast is a second way in; it must fail the same way.
        context().sendBroadcast(new Intent(ActivityHome.ACTION_UPDATE_INTENT_FILTER));
        settle();
        // Byte-for-byte equality proves the file was not rewritten.
        assertEquals(rates, new String(Files.readAllBytes(ratesFile().toPath()), StandardCharsets.UTF_8));
        assertEquals(old, storedTime());
    }
}
