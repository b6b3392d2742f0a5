/*
 * Keeps the user's currency choices in the private "currency_data" preferences: the list of
 * currencies to convert into, the base currency and the entered amount. It turns saved codes back
 * into items from the CurrencyDefault table. One shared instance is created on the first
 * getInstance call and loads that table once. Until a value is saved, reads fall back to app
 * resources: R.array.default_currency_list for the list and R.string.default_currency for the
 * base.
 */
package com.solvavia.exchanger.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvavia.exchanger.R;
import com.solvavia.exchanger.item.CurrencyItem;

import java.util.ArrayList;

public class CurrencyUtils {
	private static final String DEFAULT_CURRENCY_CODE = "USD";
	private static final String PREF_NAME = "currency_data";
	private static final String PREF_EXCHANGE_LIST = "exchange_list";
	private static final String PREF_BASE_CURRENCY = "base_currency";
	private static final String PREF_AMOUNT = "amount";
	private static final String SEPARATOR_SYMBOL = ",";

	private ArrayList<CurrencyItem> mCurrencyList;
	private SharedPreferences mPref;
	private Context mCtx;
	private static CurrencyUtils instance;

	/**
	 * Lazily creates the shared instance; the Context from the first call is kept for preferences
	 * and resources, and later arguments are ignored.
	 */
	public static CurrencyUtils getInstance(Context ctx) {
		if (instance == null) instance = new CurrencyUtils(ctx);
		return instance;
	}

	public ArrayList<CurrencyItem> getExchangeList() {
		// The presence of the key decides, not its content: a saved empty list yields an empty
		// result rather than the defaults.
		if (mPref.contains(PREF_EXCHANGE_LIST)) {
			return getUserExchangeList();
		} else {
			return getDefaultExchangeList();
		}
	}

	public CurrencyItem getBaseCurrency() {
		if (mPref.contains(PREF_BASE_CURRENCY)) {
			return getUserBaseCurrency();
		} else {
			return getDefaultBaseCurrency();
		}
	}

	public double getAmount() {
		// Stored as a float with 100 as the default, so a double such as 1234567.89 comes back as
		// 1234567.875.
		return mPref.getFloat(PREF_AMOUNT, 100);
	}

	public void setAmount(double amount) {
		SharedPreferences.Editor editor = mPref.edit();
		editor.putFloat(PREF_AMOUNT, (float) amount);
		editor.apply();
	}

	public void saveBaseCurrency(String currencyCode) {
		SharedPreferences.Editor editor = mPref.edit();
		editor.putString(PREF_BASE_CURRENCY, currencyCode);
		editor.apply();
	}

	/**
	 * Codes are joined with commas, e.g. [USD, EUR, GBP] becomes "USD,EUR,GBP".
	 * getUserExchangeList splits on the same separator. An empty list reads back as empty.
	 */
	public void saveExchangeList(ArrayList<CurrencyItem> list) {
		StringBuilder saveString = new StringBuilder();

		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (i > 0) saveString.append(SEPARATOR_SYMBOL);
			saveString.append(list.get(i).getCurCode());
		}

		SharedPreferences.Editor editor = mPref.edit();
		editor.putString(PREF_EXCHANGE_LIST, saveString.toString());
		editor.apply();
	}

	private CurrencyUtils(Context ctx) {
		mCtx = ctx;
		mPref = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

		loadDefaultCurrency();
	}

	private void loadDefaultCurrency() {
		mCurrencyList = CurrencyDefault.getCurrencyData(null);
	}

	private ArrayList<CurrencyItem> getDefaultExchangeList() {
		String[] defaultList = mCtx.getResources().getStringArray(R.array.default_currency_list);
		return getCurrencyItemList(defaultList);
	}

	private ArrayList<CurrencyItem> getUserExchangeList() {
		String listDataStr = mPref.getString(PREF_EXCHANGE_LIST, "");

		// Splitting an empty string would give one empty code, so an empty string is mapped to no
		// codes.
		String[] list = listDataStr.isEmpty() ? new String[0] : listDataStr.split(SEPARATOR_SYMBOL);

		return getCurrencyItemList(list);
	}

	private ArrayList<CurrencyItem> getCurrencyItemList(String[] listItem) {
		ArrayList<CurrencyItem> list = new ArrayList<CurrencyItem>();
		CurrencyItem item;

		for(String code : listItem) {
			// An unknown code yields null here and that null is still added, so callers may
			// receive null entries.
			item = getCurrencyItemByCode(code);
			list.add(item);
		}

		return list;
	}

	private CurrencyItem getDefaultBaseCurrency() {
		String currencyCode = mCtx.getString(R.string.default_currency);
		return getCurrencyItemByCode(currencyCode);
	}

	private CurrencyItem getUserBaseCurrency() {
		String currencyCode = mPref.getString(PREF_BASE_CURRENCY, DEFAULT_CURRENCY_CODE);
		return getCurrencyItemByCode(currencyCode);
	}

	/**
	 * Linear search over the default table with an exact, case-sensitive match; returns null if no
	 * entry has the code.
	 */
	private CurrencyItem getCurrencyItemByCode(String code) {
		for(CurrencyItem item : mCurrencyList)
			if (item.getCurCode().contentEquals(code))
				return item;
		return null;
	}

}
