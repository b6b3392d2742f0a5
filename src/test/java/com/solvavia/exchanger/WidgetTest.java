/*
 * Robolectric tests of the home-screen widget. place() adds an ExchangeWidget and sends the update
 * broadcast a launcher would, returning the widget's views. shows() flattens the first currency
 * pair, its rates and the last-update time into one line. The tests check the shown pair before
 * and after the refresh button fetches new rates, that the main area opens ActivityHome, and that
 * an empty currency list leaves every field blank.
 */
package com.solvavia.exchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solvavia.exchanger.ui.ActivityHome;
import com.solvavia.exchanger.ui.ExchangeWidget;
import com.solvavia.exchanger.utils.CurrencyUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

public class WidgetTest extends AppTest {

    /** Places the widget and sends the host's update, as a launcher does. */
    static View place() {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(context()));
        int id = host.createWidget(ExchangeWidget.class, R.layout.exchange_widget);
        // Explicit class and the single widget id, as the host sends for one newly placed widget.
        context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context(), ExchangeWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        settle();
        // The shadow host keeps the widget's current views, so later updates show in this same
        // view.
        return host.getViewFor(id);
    }

    /**
     * Reads "from rateFrom : to rateTo time"; with every field empty it is two spaces, a colon and
     * three spaces.
     */
    static String shows(View widget) {
        return Home.text(widget, R.id.txtFrom) + " " + Home.text(widget, R.id.txtRateFrom) + " : "
                + Home.text(widget, R.id.txtTo) + " " + Home.text(widget, R.id.txtRateTo) + " "
                + Home.text(widget, R.id.txtLastUpdate);
    }

    @Test
    public void widgetShowsTheFirstPairUpdatesAndOpensTheConverter() throws Exception {
        // Seven hours old, so the time shown is this one until a new fetch.
        long updated = System.currentTimeMillis() - 7 * 3600 * 1000;
        context().getSharedPreferences("pref_exchange", Context.MODE_PRIVATE).edit()
                .putLong("timestamp", updated).commit();
        View widget = place();
        // 1.17 matches 1 / 0.8512 ≈ 1.1748 from the asset, rounded to two places.
        assertEquals("USD 1.17 : EUR 1.0 " + RateUpdateTest.hourMinute(updated), shows(widget));

        Path newRates = Files.createTempFile("rates", ".json");
        // Only EUR changes, to 0.9, so USD should read 1 / 0.9 ≈ 1.11 afterwards.
        Files.write(newRates, new String(Files.readAllBytes(Paths.get(RateUpdateTest.ASSET)), StandardCharsets.UTF_8)
                .replace("\"EUR\": 0.8512", "\"EUR\": 0.9").getBytes(StandardCharsets.UTF_8));
        rateServer(newRates.toString());
        // The refresh icon starts a fetch; settle lets it save and redraw the widget.
        widget.findViewById(R.id.imgUpdate).performClick();
        settle();
        assertTrue(RateUpdateTest.storedTime() > updated);
        assertEquals("USD 1.11 : EUR 1.0 " + RateUpdateTest.hourMinute(RateUpdateTest.storedTime()), shows(widget));

        widget.findViewById(R.id.layoutMain).performClick();
        Intent opened = shadowOf(context()).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void widgetWithAnEmptyListShowsNoPair() {
        CurrencyUtils.getInstance(context()).saveExchangeList(new ArrayList<>());
        assertEquals("  :   ", shows(place()));
    }
}
