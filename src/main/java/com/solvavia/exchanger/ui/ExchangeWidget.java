/*
 * Draws a home-screen widget with the rate between the base currency and the first currency in the
 * exchange list, plus the last update time as HH:mm. updateAppWidget builds the views from
 * CurrencyUtils, ExchangeRateUtils and the timestamp in UpdateRateController's preferences. It
 * sets the refresh image to broadcast ONCLICK_UPDATE to this provider, and the widget body to open
 * ActivityHome. onReceive handles the refresh click by requesting a rate update and redrawing
 * every instance with the refresh image hidden. A system update redraws them with it shown. The
 * four-argument onUpdate is an overload, so redraws come only from these onReceive branches.
 */
package com.solvavia.exchanger.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.solvavia.exchanger.R;
import com.solvavia.exchanger.item.CurrencyItem;
import com.solvavia.exchanger.network.UpdateRateController;
import com.solvavia.exchanger.utils.CurrencyUtils;
import com.solvavia.exchanger.utils.ExchangeRateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class ExchangeWidget extends AppWidgetProvider {
    private static final String ONCLICK_UPDATE = "ONCLICK_UPDATE";
    private static final String TAG = "ExchangeWidget";
    private static final String ONCLICK_OPEN = "ONCLICK_OPEN";
    /**
     * Public action name; nothing in this class reads it.
     */
    public static final String ACTION_UPDATE_WIDGET = "ACTION_UPDATE_WIDGET";

    /**
     * showProgressBar sets the visibility of the imgUpdate refresh image: true shows it, false
     * removes it (GONE).
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, boolean showProgressBar) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.exchange_widget);
        ArrayList<CurrencyItem> listCurrency = CurrencyUtils.getInstance(context).getExchangeList();
        // Only index 0 of the exchange list is ever shown, and nothing when the list is empty.
        if (!listCurrency.isEmpty() && listCurrency.get(0) != null) {
            views.setTextViewText(R.id.txtTo,
                    listCurrency.get(0).getCurCode());
            views.setTextViewText(R.id.txtFrom, CurrencyUtils.getInstance(
                    context).getBaseCurrency().getCurCode());
            try {
                // The rate string must contain a ':'. The left part goes to txtRateFrom and the
                // right to txtRateTo, so "1 : 23000" shows "1" and "23000". Without a ':',
                // rateList[1] throws an exception that is not caught here.
                String[] rateList = ExchangeRateUtils.getInstance(context).getRateStringRate(
                        CurrencyUtils.getInstance(
                                context).getBaseCurrency().getCurCode(),
                        listCurrency.get(0).getCurCode()).split(":");
                Log.e(TAG, "rate: " + rateList[0].trim() + "/" + rateList[1].trim());
                views.setTextViewText(R.id.txtRateFrom, rateList[0].trim());
                views.setTextViewText(R.id.txtRateTo, rateList[1].trim());
            } catch (JSONException e) {
                // On a JSON error only txtTiGia is cleared; the two rate texts keep their layout
                // defaults.
                views.setTextViewText(R.id.txtTiGia, "");
                e.printStackTrace();
            }
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(UpdateRateController.SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        long lastTimeUpdate = sharedPreferences.getLong(UpdateRateController.TIME_STAMP_KEY, 0);
        // A stored 0 means no update was recorded, and txtLastUpdate keeps its layout text.
        if (lastTimeUpdate > 0) {
            Date lastUpdateDate = new Date(lastTimeUpdate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(lastUpdateDate);
            // Uses the device's local time zone; each part is zero-padded below, so 9:05 shows as
            // "09:05".
            String hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
            String minute = "" + calendar.get(Calendar.MINUTE);
            if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
                hour = "0" + hour;
            }
            if (calendar.get(Calendar.MINUTE) < 10) {
                minute = "0" + minute;
            }

            views.setTextViewText(R.id.txtLastUpdate, hour + ":" + minute);
        }

        views.setOnClickPendingIntent(R.id.imgUpdate, getPendingSelfIntent(context, ONCLICK_UPDATE));
        views.setOnClickPendingIntent(R.id.layoutMain, intentOpen(context));
        views.setViewVisibility(R.id.imgUpdate, showProgressBar ? View.VISIBLE : View.GONE);
        appWidgetManager.updateAppWidget(appWidgetId, views);

    }

    private PendingIntent intentOpen(Context context) {
        Intent intent = new Intent(context, ActivityHome.class);
        intent.setAction(ONCLICK_OPEN);
        // Request code 1 with flags 0 reuses an existing matching PendingIntent. Its ONCLICK_OPEN
        // action goes to the activity, not this receiver.
        return PendingIntent.getActivity(context, 1, intent, 0);
    }

    protected PendingIntent getPendingSelfIntent(Context context, String action) {
        // getClass() targets whichever provider subclass is running. Request code 0 plus the
        // action keeps one PendingIntent per action.
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    /**
     * Not the framework's onUpdate callback; only onReceive below calls it.
     */
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, boolean showProgressBar) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, showProgressBar);
        }
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class sends the standard widget actions to the framework callbacks. The redraw
        // with the progress flag is done explicitly below.
        super.onReceive(context, intent);
        Log.e(TAG, "onReceive");
        final String action = intent.getAction();
        if (ONCLICK_UPDATE.equals(action)) {
            Log.e(TAG, "onClick");
            ExchangeRateUtils exchangeRateUtils = ExchangeRateUtils.getInstance(context);
            // The redraw right after uses whatever rate and timestamp are stored once updateRate
            // returns.
            exchangeRateUtils.updateRate(context);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, ExchangeWidget.class);
            int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);
            onUpdate(context, appWidgetManager, widgetIds, false);
        }
        if (ONCLICK_OPEN.equals(action)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, ExchangeWidget.class);
            int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);
            onUpdate(context, appWidgetManager, widgetIds, false);
        }
        // Unlike the checks above, this one calls equals on action itself, so an intent with no
        // action throws here.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            Log.e(TAG, "equals action");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, ExchangeWidget.class);
            int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);
            // System-driven updates redraw all instances with the refresh image visible.
            onUpdate(context, appWidgetManager, widgetIds, true);
        }
    }
}
