package com.solvavia.exchanger.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solvavia.exchanger.item.CurrencyItem;

import java.util.ArrayList;

import org.json.JSONException;

public class GetRateFromServer {

    /**
     * Changes and returns the same list. Each value becomes value × rate from base. After a JSON
     * error the item keeps its previous value.
     */
    public static ArrayList<CurrencyItem> getRateForArray(Context ctx, CurrencyItem base, ArrayList<CurrencyItem> listItem, double value){
        for(CurrencyItem aListItem : listItem){
            try {
                double rate = getRate(ctx, base.getCurCode(), aListItem.getCurCode());
                aListItem.setValue(value * rate);
            } catch (JSONException e) {
                Log.e("getRateForArray", "JSONException");
            }

        }
        return listItem;
    }

    /**
     * The manual rate saved for the pair by ActivityHome.saveRateManualToCache, else the rate
     * from the rates file.
     */
    public static double getRate(Context ctx, String fromCur, String toCur) throws JSONException {
        SharedPreferences manual = ctx.getSharedPreferences("currency_exchange", Context.MODE_PRIVATE);
        String key = "manual" + fromCur + toCur;
        if (manual.contains(key)) {
            return manual.getFloat(key, 0);
        }
        return ExchangeRateUtils.getInstance(ctx).getRate(fromCur, toCur);
    }

}
