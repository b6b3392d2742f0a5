/*
 * Tests the manual-rate dialog that a long press on a row opens. OK with a rate stores it in the
 * currency_exchange preferences under manual plus the two codes, and the row is recomputed; cancel
 * stores nothing, and an empty rate leaves the dialog open. The dialog is reached as the
 * activity's first fragment.
 */
package com.solvavia.exchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.solvavia.exchanger.ui.DialogEditCurrency;

import org.junit.Test;

public class ManualRateTest extends AppTest {

    private static Dialog dialog(Home home) {
        // Takes the first fragment as the DialogEditCurrency; the cast fails if another fragment
        // comes first.
        return ((DialogEditCurrency) home.controller.get().getSupportFragmentManager().getFragments().get(0)).getDialog();
    }

    static void answer(Home home, String rate, int button) {
        Dialog dialog = dialog(home);
        ((EditText) dialog.findViewById(R.id.amount)).setText(rate);
        // The button is clicked by its id inside the dialog, e.g. R.id.ok or R.id.cancel.
        dialog.findViewById(button).performClick();
        AppTest.settle();
    }

    @Test
    public void longPressSetsAManualRateThatTheListShows() throws Exception {
        Home home = new Home().longPress("EUR");
        assertEquals("USD / EUR: 0.85", Home.text(dialog(home).getWindow().getDecorView(), R.id.title));
        answer(home, "", R.id.ok);
        assertEquals("no rate, no answer", 1, home.activity.getSupportFragmentManager().getFragments().size());
        answer(home, "0.5", R.id.ok);
        // A rate of 0.5 times the amount of 100 gives EUR 50.
        assertEquals("EUR 50", home.rows().get(0));
        assertEquals(0.5f, context().getSharedPreferences("currency_exchange", Context.MODE_PRIVATE)
                .getFloat("manualUSDEUR", 0), 0);
        assertEquals("dismissed", 0, home.activity.getSupportFragmentManager().getFragments().size());

        home.longPress("GBP");
        answer(home, "2", R.id.cancel);
        assertEquals("GBP 74.75", home.rows().get(1));
        assertFalse(context().getSharedPreferences("currency_exchange", Context.MODE_PRIVATE)
                .contains("manualUSDGBP"));
    }

    @Test
    public void aManualRateHoldsForItsBaseOnly() throws Exception {
        Home home = new Home().longPress("EUR");
        // The grouping comma is accepted: 1,000 × 100 gives 100,000.
        answer(home, "1,000", R.id.ok);
        assertEquals("EUR 100,000", home.rows().get(0));
        home.tap("GBP");
        // With GBP as the base, EUR is back at the bundled rate: 85.12 / 74.75 × 100 = 113.87.
        assertEquals("[EUR 113.87, USD 133.78, JPY 20,751.84, CNY 941.97, VND 3,520,401.34]", home.rows().toString());
        assertFalse("the header has no rate", home.list().getOnItemLongClickListener()
                .onItemLongClick(home.list(), null, 0, 0));
    }

    @Test
    public void theDialogKeepsItsRateWhenTheScreenIsMadeAgain() throws Exception {
        Home home = new Home().longPress("EUR");
        // recreate destroys the activity and makes it anew; the dialog fragment comes back still
        // showing its rate.
        home.controller.recreate();
        settle();
        assertEquals("USD / EUR: 0.85", Home.text(dialog(home).getWindow().getDecorView(), R.id.title));
        answer(home, "0.5", R.id.ok);
        assertEquals(0.5f, context().getSharedPreferences("currency_exchange", Context.MODE_PRIVATE)
                .getFloat("manualUSDEUR", 0), 0);
    }
}
