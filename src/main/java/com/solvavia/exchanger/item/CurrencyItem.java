/*
 * Holds one currency's name, code, symbol and a numeric amount, and maps the code to a drawable
 * named ic_currency_ followed by the lower-cased code.
 */
package com.solvavia.exchanger.item;

import android.content.Context;

import java.util.Locale;

import org.solvavia.fw.helper.AndroidUtils;

public class CurrencyItem {
	private String curCode;

	private String curName;

	private String curSymbol;

	/**
	 * Starts at 0.0 because the constructor leaves it unset.
	 */
	private double value;

	public CurrencyItem(String curName, String curCode, String curSymbol) {
		super();
		this.curCode = curCode;
		this.curName = curName;
		this.curSymbol = curSymbol;
	}

	public void setCurCode(String curCode) {
		this.curCode = curCode;
	}

	public void setCurSymbol(String curSymbol) {
		this.curSymbol = curSymbol;
	}

	public void setCurName(String curName) {
		this.curName = curName;
	}

	public String getCurCode() {
		return curCode;
	}

	public String getCurSymbol() {
		return curSymbol;
	}

	public String getCurName() {
		return curName;
	}

	/**
	 * Two items match on currency code alone; a null code in this item throws
	 * NullPointerException.
	 */
	public boolean equals(CurrencyItem cur) {
		return this.curCode.equals(cur.curCode);
	}

	public int getResIdIcon(Context ctx) {
		// The code "USD" gives "ic_currency_usd" under the default locale.
		String resName = "ic_currency_" + curCode.toLowerCase(Locale.getDefault());
		return AndroidUtils.getResId(resName, ctx);
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
