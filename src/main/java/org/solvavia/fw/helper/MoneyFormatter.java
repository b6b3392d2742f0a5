/*
 * Formats doubles as money strings through DecimalFormat patterns. Two shared static formatters
 * hold the current separators: updateSymbols and updateLocale change both of them, and
 * updateShowDecimal replaces numberFormatter with a new pattern but keeps its separators.
 * decimal(double) and clear use this shared state, so calling the update methods changes their
 * later output. The overloads of decimal that take flags build a new formatter on every call.
 */
package org.solvavia.fw.helper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Format Helper
 */
public class MoneyFormatter {

    /**
     * Mode Imperial
     */
    public static final int MODE_IMPERIAL = 0;

    /**
     * Mode International
     */
    public static final int MODE_INTERNATIONAL = 1;
    
    /**
     * Always prints two fraction digits. With ',' grouping and '.' decimal, 1234.5 gives
     * "1,234.50".
     */
    public static final String FORMATTER_SHOW_DECIMAL = "###,###,##0.00";
    
    /**
     * Prints up to two fraction digits and drops them when they are zero. 1234.5 gives "1,234.5"
     * and 1234.0 gives "1,234".
     */
    public static final String FORMATTER_HIDE_DECIMAL = "###,###,##0.##";
    
    /**
     * This pattern has no grouping, so 1234.5 gives "1234.5". The decimal separator still comes
     * from the symbols.
     */
    public static final String CLEAR_FORMATTER = "#########0.##";

    /**
     * Not final, because updateShowDecimal replaces this instance.
     */
    private static DecimalFormat numberFormatter = new DecimalFormat(FORMATTER_SHOW_DECIMAL);
    private static final DecimalFormat clearFormatter = new DecimalFormat(CLEAR_FORMATTER);

    /**
     * Convert to Decimal
     */
    public static String decimal(double input) {
        return numberFormatter.format(input);
    }

    public static String decimal(double input, boolean forceShowDecimal) {
    	
    	// Copies the shared separators so the result matches decimal(double); only the pattern
    	// differs.
    	DecimalFormatSymbols symbols = numberFormatter.getDecimalFormatSymbols();
    	DecimalFormat decimalFormatter;
    	
    	if (forceShowDecimal) {
    		decimalFormatter = new DecimalFormat(FORMATTER_SHOW_DECIMAL);
    	}
    	else {
    		decimalFormatter = new DecimalFormat(FORMATTER_HIDE_DECIMAL);
    	}
    	
    	decimalFormatter.setDecimalFormatSymbols(symbols);
    	return decimalFormatter.format(input);
    }
    
    /**
     * Convert to Decimal
     */
    public static String decimal(double input, boolean isImperial,boolean isShowDecimal) {
        DecimalFormat formatter = new DecimalFormat(isShowDecimal ? FORMATTER_SHOW_DECIMAL : FORMATTER_HIDE_DECIMAL);
        // Starts from the default-locale symbols and overwrites only the two separators. The
        // shared formatters are ignored.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        if (isImperial) {
            symbols.setGroupingSeparator(',');
            symbols.setDecimalSeparator('.');
        } else {
            // With these symbols and isShowDecimal set, 1234.5 gives "1.234,50".
            symbols.setGroupingSeparator('.');
            symbols.setDecimalSeparator(',');
        }
        formatter.setDecimalFormatSymbols(symbols);
        return formatter.format(input);
    }

    /**
     * Convert to Decimal like CLEAR_FORMATTER
     */
    public static String clear(double input) {
        return clearFormatter.format(input);
    }

    public static String clearNumberDBFormat(double input) {
        // A new instance takes the default-locale symbols, so unlike clear it is not affected by
        // updateSymbols or updateLocale.
        DecimalFormat formatter = new DecimalFormat(CLEAR_FORMATTER);
        return formatter.format(input);
    }

    public static void updateSymbols(int mode) {
        switch (mode) {
            case MODE_IMPERIAL:
                updateSymbols(',', '.');
                break;
            case MODE_INTERNATIONAL:
                updateSymbols('.', ',');
                break;
            // Any mode other than the two constants falls back to imperial separators.
            default:
                updateSymbols(',', '.');
                break;
        }
    }

    public static void updateLocale(Locale locale) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        numberFormatter.setDecimalFormatSymbols(symbols);
        clearFormatter.setDecimalFormatSymbols(symbols);
    }

    public static void updateSymbols(char groupingSeparator, char decimalSeparator) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(groupingSeparator);
        symbols.setDecimalSeparator(decimalSeparator);
        numberFormatter.setDecimalFormatSymbols(symbols);
        clearFormatter.setDecimalFormatSymbols(symbols);
    }

    public static void updateShowDecimal(boolean show) {
    	
    	// The symbols are read before the formatter is replaced, so the new pattern keeps the
    	// current separators.
    	DecimalFormatSymbols symbols = numberFormatter.getDecimalFormatSymbols();
    	
    	if (show)
    		numberFormatter = new DecimalFormat(FORMATTER_SHOW_DECIMAL);
    	else
    		numberFormatter = new DecimalFormat(FORMATTER_HIDE_DECIMAL);
    	
    	numberFormatter.setDecimalFormatSymbols(symbols);
    }

    public static char getGroupingSeparator() {
        return numberFormatter.getDecimalFormatSymbols().getGroupingSeparator();
    }

    public static char getDecimalSeparator() {
        return numberFormatter.getDecimalFormatSymbols().getDecimalSeparator();
    }
}
