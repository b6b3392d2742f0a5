package com.solvavia.exchanger.utils;

import android.content.Context;
import android.util.Log;

import com.solvavia.exchanger.item.CurrencyItem;

import java.util.ArrayList;

import org.json.JSONException;

public class GetRateFromServer {

    /**
     * Changes and returns the same list. Each value becomes value × rate from params. After a JSON
     * error the item keeps its previous value.
     */
    public static ArrayList<CurrencyItem> getRateForArray(Context ctx, CurrencyItem params, ArrayList<CurrencyItem> listItem, double value){
        for(CurrencyItem aListItem : listItem){
            try {
                double rate = ExchangeRateUtils.getInstance(ctx).getRate(params.getCurCode(), aListItem.getCurCode());
                aListItem.setValue(value * rate);
            } catch (JSONException e) {
                Log.e("getRateForArray", "JSONException");
            }

        }
        return listItem;
    }

}
