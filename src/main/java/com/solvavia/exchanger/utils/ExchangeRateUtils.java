/*
 * Holds one set of exchange rates, all quoted against a single base currency, and answers
 * conversion queries from it. The shared instance parses a JSON document with "base", "rates" and
 * "timestamp" fields. That document comes from the file read by UpdateRateController or, if that
 * gives nothing, from the bundled asset. The parsed rates stay in memory until setNull clears the
 * instance and the next getInstance parses again.
 */
package com.solvavia.exchanger.utils;

import android.content.Context;
import android.util.Log;

import com.solvavia.exchanger.network.UpdateRateController;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRateUtils {
	private JSONObject rateList;
	private String baseCurrency;
	private long timeStamp;

	private static ExchangeRateUtils instance;

	private static final String ASSET_FILE_NAME = "lastest.json";

	/**
	 * If reading or parsing fails, the error is logged and null is returned; instance stays null,
	 * so the next call tries again.
	 */
	public static ExchangeRateUtils getInstance(Context ctx) {
		if (instance == null) {
			try {
				instance = new ExchangeRateUtils(ctx);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("exchange rate", "parse json has error");
				Fabric.getLogger().d("ExchangeRateUtils", "Error while parsing JSON", e);
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("exchange rate", "can not open file from asset");
				Fabric.getLogger().d("ExchangeRateUtils", "Unable to open asset.", e);
			}
		}
		return instance;
	}

	public static void setNull(){
		instance = null;
	}

	/**
	 * Formats the pair as a ratio with the smaller side set to 1. With base rates 1.0 for USD and
	 * 0.9 for EUR, USD to EUR gives 1 / 0.9 = 1.111, which rounds to "1.11 : 1.0".
	 */
	public String getRateStringRate(String fromCur, String toCur) throws JSONException {
		double fromRate = getRateFromBaseCurrency(fromCur);
		double toRate = getRateFromBaseCurrency(toCur);

		fromRate *= 100000;
		toRate *= 100000;
		//Divide by the smaller, and the calculation should result to 1.****
		if (fromRate >= toRate) {
			fromRate = fromRate / toRate;
			toRate = 1.0;
		} else {
			toRate = toRate / fromRate;
			fromRate = 1.0;
		}

		//Round to 2 fraction digits
		fromRate = Math.round(fromRate * 100) / 100.0;
		toRate = Math.round(toRate * 100) / 100.0;

		return "" + fromRate + " : " + toRate;
	}

	/**
	 * Returns how many units of toCur one unit of fromCur buys. With rates of EUR 0.9 and GBP 0.8
	 * against the base, EUR to GBP is 0.8 / 0.9 ≈ 0.889.
	 */
	public double getRate(String fromCur, String toCur) throws JSONException {
		double rate;

		if (isBaseCurrency(fromCur)) {
			rate = getRateFromBaseCurrency(toCur);
		} else  {
			double fromRate = getRateFromBaseCurrency(fromCur);
			double toRate = getRateFromBaseCurrency(toCur);

			rate = toRate / fromRate;
		}
		return rate;
	}

	public Date getDateTimeRate(){
		return  new Date(timeStamp);
	}

	public void setDateTimeRate(long time){
		timeStamp = time;
	}

	/**
	 * A code missing from rates reads as 0 instead of throwing.
	 */
	private double getRateFromBaseCurrency(String toCur) throws JSONException {
		double toRate = 0;

		if (rateList.has(toCur)){
			toRate = rateList.getDouble(toCur);
		}

		return toRate;
	}

	private boolean isBaseCurrency(String code) {
		return (code.contentEquals(baseCurrency));
	}

	private ExchangeRateUtils(Context ctx) throws JSONException, IOException {
		String jsonString = getDataFromLocal(ctx);

        Log.e("Ẽchange", jsonString);

		parseJson(jsonString);
	}

	private void parseJson(String jsonString) throws JSONException {
		JSONObject jObject = new JSONObject(jsonString);

		baseCurrency = jObject.getString("base");

		rateList = jObject.getJSONObject("rates");
		timeStamp = jObject.getLong("timestamp");
		// Timestamps in seconds are converted to milliseconds
		if(timeStamp < 1000000000000L){
			timeStamp = timeStamp * 1000;
		}
	}

	private static String getDataFromLocal(Context ctx) throws IOException {
		LogExchanger.log("ExchangeRateUtil", "getDataFromLocal");
		UpdateRateController updateRateController = new UpdateRateController(ctx, null);
		String result = updateRateController.getStringRateFromFileSdcard();

		if (result == null || result.isEmpty()) {
			result = getFileFromAsset(ctx);
		}

		return result;
	}

	public void getRateServerDirect(Context ctx,UpdateRateController.IOnUpdateServerSuccess listener) {
		UpdateRateController updateRateController = new UpdateRateController(ctx, null);
		updateRateController.updateDirectFromServer(listener);
	}

	/**
	 * Same as getRateServerDirect, but with no listener to notify.
	 */
	public void updateRate(Context context) {
		UpdateRateController updateRateController = new UpdateRateController(context, null);
		updateRateController.updateDirectFromServer(null);
	}


	private static String getFileFromAsset(Context ctx) throws IOException {
		InputStream is = ctx.getAssets().open(ASSET_FILE_NAME);
		BufferedReader streamReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder responseStrBuilder = new StringBuilder();

		String inputStr;
		try {
			// Lines are joined without separators; JSON does not need whitespace between tokens,
			// so parsing is unaffected.
			while ((inputStr = streamReader.readLine()) != null) {
				responseStrBuilder.append(inputStr);
			}
		} finally {
			streamReader.close();
		}

		return responseStrBuilder.toString();
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
