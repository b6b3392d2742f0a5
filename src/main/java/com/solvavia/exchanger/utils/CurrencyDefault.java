/*
 * Builds the app's fixed table of supported currencies, each with a display name, a code and a
 * symbol. It returns that table minus any currencies whose codes appear in a caller-given
 * exclusion list. The table is rebuilt on every call, so each caller gets its own list and may
 * change it freely. Symbols are not unique (several entries use "$" or "kr"), so the code is the
 * only field that tells entries apart.
 */
package com.solvavia.exchanger.utils;

import com.solvavia.exchanger.item.CurrencyItem;

import java.util.ArrayList;

public class CurrencyDefault {
	/**
	 * Returns the table in the order of the add calls below, filtered by listRemove. A null or
	 * empty listRemove returns every entry. For example, passing items with codes "usd" and "EUR"
	 * leaves every entry except United States Dollar and Euro, because matching ignores case.
	 */
	public static ArrayList<CurrencyItem> getCurrencyData(ArrayList<CurrencyItem> listRemove) {
		//Currency list
		ArrayList<CurrencyItem> data = new ArrayList<CurrencyItem>();
		// CurrencyUtils resolves saved codes against this table with an exact, case-sensitive
		// match, so codes must stay in upper case here.
		data.add(new CurrencyItem("United States Dollar", "USD", "$"));
		data.add(new CurrencyItem("Pound", "GBP", "£"));
		data.add(new CurrencyItem("Euro", "EUR", "€"));
		data.add(new CurrencyItem("Việt Nam Đồng", "VND", "₫"));
		data.add(new CurrencyItem("Yuan Renminbi", "CNY", "¥"));
		data.add(new CurrencyItem("Yen", "JPY", "¥"));
		data.add(new CurrencyItem("Reais", "BRL", "R$"));
		data.add(new CurrencyItem("Rubles", "RUB", "руб"));
		data.add(new CurrencyItem("Won", "KRW", "₩"));
		data.add(new CurrencyItem("Baht", "THB", "฿"));
		data.add(new CurrencyItem("India Rupee", "INR", "₨"));
		data.add(new CurrencyItem("Francs", "CHF", "CHF"));
		data.add(new CurrencyItem("Kroner", "DKK", "kr"));
		data.add(new CurrencyItem("Sweden Krona", "SEK", "kr"));
		data.add(new CurrencyItem("Poland Zlotych", "PLN", "zł"));
		data.add(new CurrencyItem("Hungary Forint", "HUF", "Ft"));
		data.add(new CurrencyItem("Norwegian krone", "NOK", "NOK"));
		data.add(new CurrencyItem("Belarusian ruble", "BYR", "BYR"));
		data.add(new CurrencyItem("Algerian Dinar", "DZD", "DZD"));
		data.add(new CurrencyItem("Australia Dollars", "AUD", "$"));
		data.add(new CurrencyItem("Azerbaijan New Manats", "AZN", "ман"));
		data.add(new CurrencyItem("Argentina Pesos", "ARS", "$"));
		data.add(new CurrencyItem("Bangladeshi taka", "BDT", "BDT"));
		data.add(new CurrencyItem("Bolivianos", "BOB", "$b"));
		data.add(new CurrencyItem("Bulgarian lev", "BGN", "лв"));
		data.add(new CurrencyItem("Canada Dollars", "CAD", "$"));
		data.add(new CurrencyItem("Colon", "CRC", "₡"));
		data.add(new CurrencyItem("Croatian kuna", "HRK", "kn"));
		data.add(new CurrencyItem("Chile Pesos", "CLP", "$"));
		data.add(new CurrencyItem("Colombia Pesos", "COP", "$"));
		data.add(new CurrencyItem("Česká koruna", "CZK", "Kč"));
		data.add(new CurrencyItem("Tugriks", "MNT", "₮"));
		data.add(new CurrencyItem("Lempiras", "HNL", "L"));
		data.add(new CurrencyItem("Moroccan Dirham", "MAD", "MAD"));
		data.add(new CurrencyItem("Mexico Pesos", "MXN", "$"));
		data.add(new CurrencyItem("Nairas", "NGN", "₦"));
		data.add(new CurrencyItem("New Zealand Dollars", "NZD", "$"));
		data.add(new CurrencyItem("Hong Kong Dollars", "HKD", "$"));
		data.add(new CurrencyItem("Kips", "LAK", "₭"));
		data.add(new CurrencyItem("Kenya Shilling", "KES", "Ksh"));
		data.add(new CurrencyItem("Dominican Republic Pesos", "DOP", "RD$"));
		data.add(new CurrencyItem("Ghana Cedi", "GHS", "GH₵"));
		data.add(new CurrencyItem("Israel New Shekels", "ILS", "₪"));
		data.add(new CurrencyItem("Indonesia Rupiah", "IDR", "Rp"));
		data.add(new CurrencyItem("Iranian Rial", "IRR", "IRR"));
		data.add(new CurrencyItem("Jordanian dinar", "JOD", "JOD"));
		data.add(new CurrencyItem("Kyrgyzstan Soms", "KGS", "лв"));
		data.add(new CurrencyItem("Latvia Lati", "LVL", "Ls"));
		data.add(new CurrencyItem("Lithuania Litai", "LTL", "Lt"));
		data.add(new CurrencyItem("Macedonia Denars", "MKD", "ден"));
		data.add(new CurrencyItem("Mozambique Meticais", "MZN", "MT"));
		data.add(new CurrencyItem("Malaysia Ringgits", "MYR", "RM"));
		data.add(new CurrencyItem("Netherlands Antilles Guilders", "ANG", "ƒ"));
		data.add(new CurrencyItem("New Taiwan Dollar", "TWD", "NT$"));
		data.add(new CurrencyItem("Nicaragua Cordobas", "NIO", "C$"));
		data.add(new CurrencyItem("Nepalese Rupee", "NPR", "NPR"));
		data.add(new CurrencyItem("Oman Rials", "OMR", "﷼"));
		data.add(new CurrencyItem("Panama Balboa", "PAB", "B/."));
		data.add(new CurrencyItem("Philippines Pesos", "PHP", "Php"));
		data.add(new CurrencyItem("Paraguay Guarani", "PYG", "Gs"));
		data.add(new CurrencyItem("Peru Nuevos Soles", "PEN", "S/."));
		data.add(new CurrencyItem("Qatar riyal", "QAR", "QAR"));
		data.add(new CurrencyItem("Romanian Leu", "RON", "lei"));
		data.add(new CurrencyItem("Trinidad and Tobago Dollars", "TTD", "TT$"));
		data.add(new CurrencyItem("Turkish Liras", "TRY", "TL"));
		data.add(new CurrencyItem("Tunisian dinar", "TND", "TND"));
		data.add(new CurrencyItem("Ukraine Hryvnia", "UAH", "₴"));
		data.add(new CurrencyItem("Uruguay Pesos", "UYU", "$U"));
		data.add(new CurrencyItem("United Arab Emirates dirham", "AED", "AED"));
		data.add(new CurrencyItem("Venezuela Bolivares Fuertes", "VEF", "Bs"));
		data.add(new CurrencyItem("Kazakhstani tenge", "KZT", "KZT"));
		data.add(new CurrencyItem("Serbia Dinar", "RSD", "RSD"));
		data.add(new CurrencyItem("Saudi Arabian Riyal", "SAR", "SAR"));
		data.add(new CurrencyItem("Slovak crown", "SKK", "SKK"));
		data.add(new CurrencyItem("South African rand", "ZAR", "ZAR"));
		data.add(new CurrencyItem("Singapore Dollars", "SGD", "$"));
		data.add(new CurrencyItem("Sri Lankan rupee", "LKR", "Rs"));
		data.add(new CurrencyItem("Zambian kwacha", "ZMK", "ZK"));
		data.add(new CurrencyItem("Lebanese Pound", "LBP", "LBP"));
		data.add(new CurrencyItem("Brunei Dollar", "BND", "B$"));

		// Removal works on a copy so the loop below can walk data while entries leave listResult;
		// removing from the list being iterated would throw ConcurrentModificationException.
		ArrayList<CurrencyItem> listResult =  new ArrayList<CurrencyItem>(data.size());
		listResult.addAll(data);
		if (listRemove != null) {
			for (CurrencyItem dataItem : data) {
				for (CurrencyItem removeITem : listRemove) {
					// Both codes are lowercased, so "gbp" in listRemove still drops Pound; the
					// break stops after the first match, so duplicate codes in listRemove remove
					// nothing extra.
					if (dataItem.getCurCode().toLowerCase().equals(removeITem.getCurCode().toLowerCase())) {
						listResult.remove(dataItem);
						break;
					}
				}
			}
		}
		// A new list holding the remaining entries in table order; it is empty if listRemove
		// covers every code.
		return listResult;
	}

}
