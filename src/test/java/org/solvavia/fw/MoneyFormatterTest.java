/*
 * Tests of MoneyFormatter's static number formatting: imperial and international separators,
 * optional decimals, plain and database forms, an unknown mode, and a locale. The mode and decimal
 * settings are shared static state, so each test resets them to imperial with decimals shown.
 */
package org.solvavia.fw;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.solvavia.fw.helper.MoneyFormatter;

import java.util.Locale;

public class MoneyFormatterTest {

    @After
    public void imperialAgain() {
        MoneyFormatter.updateSymbols(MoneyFormatter.MODE_IMPERIAL);
        MoneyFormatter.updateShowDecimal(true);
    }

    @Test
    public void formatsInTheChosenMode() {
        // Imperial mode with decimals: comma grouping, two places.
        assertEquals("1,234.50", MoneyFormatter.decimal(1234.5));
        assertEquals("1,234.5", MoneyFormatter.decimal(1234.5, false));
        assertEquals("1.234,50", MoneyFormatter.decimal(1234.5, false, true));
        assertEquals("1,234", MoneyFormatter.decimal(1234, true, false));
        // 0.125 comes out as 0.12; the tie is not rounded up.
        assertEquals("0.12", MoneyFormatter.decimal(0.125, true, false));
        assertEquals("1234.5", MoneyFormatter.clear(1234.5));

        MoneyFormatter.updateSymbols(MoneyFormatter.MODE_INTERNATIONAL);
        assertEquals("1.234,50", MoneyFormatter.decimal(1234.5));
        // clear() keeps the mode's decimal separator without grouping; the DB form always uses a
        // dot.
        assertEquals("1234,5", MoneyFormatter.clear(1234.5));
        assertEquals("1234.5", MoneyFormatter.clearNumberDBFormat(1234.5));
        MoneyFormatter.updateShowDecimal(false);
        // With decimals off, a trailing zero is dropped.
        assertEquals("1.234,5", MoneyFormatter.decimal(1234.5));
        assertEquals(',', MoneyFormatter.getDecimalSeparator());

        // An unknown mode number gives a dot separator.
        MoneyFormatter.updateSymbols(7);
        assertEquals('.', MoneyFormatter.getDecimalSeparator());
        MoneyFormatter.updateLocale(Locale.FRANCE);
        assertEquals(',', MoneyFormatter.getDecimalSeparator());
    }
}
