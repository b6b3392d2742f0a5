/*
 * Tests the home screen end to end through Home at the bundled rates, with USD as the base and 100
 * as the amount at launch. Each test checks both what the screen shows and what is kept: savedList
 * reads the list that CurrencyUtils holds, lastWidgetUpdate reads the broadcasts sent to the
 * widget, and some tests also check the toast or the guide's animation. Worked values follow from
 * the default rows: EUR 85.12 for 100 USD is a rate of 0.8512.
 */
package com.solvavia.exchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvavia.exchanger.item.CurrencyItem;
import com.solvavia.exchanger.ui.ExchangeWidget;
import com.solvavia.exchanger.utils.CurrencyUtils;
import com.solvavia.exchanger.view.ImageDelete;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class HomeTest extends AppTest {

    /**
     * The default list at base USD and amount 100, in its order.
     */
    private static final String USD_ROWS = "[EUR 85.12, GBP 74.75, JPY 15,512, CNY 704.12, VND 2,631,500]";

    private static String savedList() {
        StringBuilder codes = new StringBuilder();
        for (CurrencyItem item : CurrencyUtils.getInstance(context()).getExchangeList()) {
            // Codes in list order, separated by single spaces, with "-" for a null entry; an empty
            // list gives "".
            codes.append(item == null ? "-" : item.getCurCode()).append(' ');
        }
        return codes.toString().trim();
    }

    private static Intent lastWidgetUpdate() {
        Intent last = null;
        for (Intent sent : shadowOf(context()).getBroadcastIntents()) {
            // Only broadcasts addressed to the widget class count. The last one wins, and the
            // result is null if there is none.
            if (sent.getComponent() != null && sent.getComponent().getClassName().equals(ExchangeWidget.class.getName())) {
                last = sent;
            }
        }
        return last;
    }

    @Test
    public void opensWithBaseAmountAndDefaultListAtBundledRates() throws Exception {
        Home home = new Home();
        assertEquals("USD", home.base());
        assertEquals("100", home.amount());
        assertEquals(USD_ROWS, home.rows().toString());
        assertFalse(home.shown(R.id.empty_view));
        assertFalse("guide plays on the first launch", shadowOf(home.<View>view(R.id.imgGuild)).getAnimations().isEmpty());

        // Destroying and launching again within one test keeps what the first launch stored, so
        // the second launch counts as a later one.
        home.controller.pause().stop().destroy();
        assertTrue("and not on the next", shadowOf(new Home().<View>view(R.id.imgGuild)).getAnimations().isEmpty());
    }

    @Test
    public void keypadTypesAmountRecomputesAndSaves() throws Exception {
        // Three deletes take "100" down to "0". Then 25.5 × 0.8512 = 21.7056, which shows as
        // 21.71.
        Home home = new Home().keys("<<<");
        assertEquals("0", home.amount());
        home.keys("25.5");
        assertEquals("25.5", home.amount());
        assertEquals("EUR 21.71", home.rows().get(0));
        assertEquals(25.5, CurrencyUtils.getInstance(context()).getAmount(), 1e-6);

        home.view(R.id.relaEmpty).performClick();
        assertFalse(home.keyboardShown());
        assertFalse(home.shown(R.id.relaEmpty));
        home.view(R.id.view_keyboard_control).performClick();
        assertTrue(home.keyboardShown());
        assertTrue(home.shown(R.id.relaEmpty));
    }

    @Test
    public void keypadRules() throws Exception {
        Home home = new Home().keys("<<<.");
        assertEquals("0.", home.amount());
        // Typing ".123." on "0." ignores both later points, takes 1 and 2, and drops 3.
        assertEquals("one point only, two places", "0.12", home.keys(".123.").amount());
        // Five deletes on "0.12": four leave "0", and the fifth keeps it.
        assertEquals("0", home.keys("<<<<<").amount());
        // Starting from "0", the first digit replaces the zero and the tenth digit is refused.
        assertEquals("nine characters at most", "123456789", home.keys("1234567890").amount());
    }

    @Test
    public void draggingTheAmountRightDropsDigitsAndRecomputesOnRelease() throws Exception {
        Home home = new Home();
        ViewGroup top = home.view(R.id.current_currency_wrapper);
        int children = top.getChildCount();
        // Twenty pixels drop two digits of "100", leaving 1, so EUR becomes 0.8512, shown as 0.85.
        // Each dropped digit adds a view to the top bar until it has fallen.
        home.dragAmount(20);
        assertEquals("1", home.amount());
        assertEquals("a falling digit each", children + 2, top.getChildCount());
        assertEquals("EUR 0.85", home.rows().get(0));
        assertFalse(home.shown(R.id.imgGuild));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("the digits have fallen", children, top.getChildCount());
    }

    @Test
    public void searchPanelAddsACurrencyOnTop() throws Exception {
        Home home = new Home().openSearch();
        assertTrue(home.shown(R.id.layout_search));
        assertFalse(home.searchCodes().contains("EUR"));
        assertFalse(home.searchCodes().contains("USD"));
        // The base USD and the listed EUR are left out; the order is the panel's own.
        assertEquals(Arrays.asList("AUD", "CAD", "NZD", "HKD", "TWD", "TTD", "SGD", "BND"),
                home.type("dollar").searchCodes());
        assertEquals(Arrays.asList("CHF"), home.type("chf").searchCodes());
        home.pick("CHF");
        assertFalse(home.shown(R.id.layout_search));
        // The pick goes on top at 100 USD in CHF, and the kept list starts with it.
        assertEquals("CHF 79.68", home.rows().get(0));
        assertEquals("CHF EUR GBP JPY CNY VND", savedList());
        assertNotNull(lastWidgetUpdate());

        home.openSearch().view(R.id.imageButton1).performClick();
        assertFalse(home.shown(R.id.layout_search));
    }

    @Test
    public void laterSearchesLeaveOutWhatIsShownAndMayFindNothing() throws Exception {
        Home home = new Home().openSearch().type("a").pick("AUD");
        assertFalse(home.openSearch().type("a").searchCodes().contains("AUD"));
        assertEquals(0, home.type("zzz").searchCodes().size());
    }

    @Test
    public void pickingAListedCurrencyMovesItAndPickingTheBaseDoesNothing() throws Exception {
        Home home = new Home();
        home.activity.onSelectedCurrency(new CurrencyItem("Pound", "GBP", "£"));
        settle();
        // Picking a listed code moves its row to the top without repeating it; picking the base
        // changes nothing.
        assertEquals("[GBP 74.75, EUR 85.12, JPY 15,512, CNY 704.12, VND 2,631,500]", home.rows().toString());
        home.activity.onSelectedCurrency(new CurrencyItem("United States Dollar", "USD", "$"));
        settle();
        assertEquals("GBP EUR JPY CNY VND", savedList());
    }

    @Test
    public void tappingARowMakesItTheBase() throws Exception {
        Home home = new Home();
        View header = home.list().findViewWithTag(context().getString(R.string.TAG_HEADER));
        // Position 0 is the header, and clicking it keeps the base.
        home.list().performItemClick(header, 0, 0);
        assertEquals("the header is no row", "USD", home.base());
        View before = home.list().getAdapter().getView(1, null, home.list());
        home.tap("EUR");
        assertEquals("EUR", home.base());
        assertEquals(ShadowToast.getTextOfLatestToast(), context().getString(R.string.click_drag_item_message, "EUR"));
        // Values now run from EUR: USD is 100 / 0.8512 = 117.48, and GBP is 74.75 / 0.8512 × 100 =
        // 87.82.
        assertEquals("[USD 117.48, GBP 87.82, JPY 18,223.68, CNY 827.21, VND 3,091,517.86]", home.rows().toString());
        assertEquals("EUR", CurrencyUtils.getInstance(context()).getBaseCurrency().getCurCode());
        // Pausing stores the list, in which the old base USD has taken EUR's place.
        home.controller.pause();
        assertEquals("USD GBP JPY CNY VND", savedList());
        View after = home.list().getAdapter().getView(1, null, home.list());
        // Rows made before and after the change must share the same typeface and the same context.
        assertEquals("rows keep the number font", ((TextView) before.findViewById(R.id.value)).getTypeface(),
                ((TextView) after.findViewById(R.id.value)).getTypeface());
        assertSame("and are made in the activity", before.findViewById(R.id.value).getContext(),
                after.findViewById(R.id.value).getContext());
    }

    @Test
    public void draggingARowReordersAndSaves() throws Exception {
        Home home = new Home();
        home.move("EUR", "JPY");
        // EUR drags two rows down onto JPY's place, and the rows in between move up.
        assertEquals(Arrays.asList("GBP", "JPY", "EUR", "CNY", "VND"), home.codes());
        assertEquals("GBP JPY EUR CNY VND", savedList());
        assertNotNull(lastWidgetUpdate());
    }

    @Test
    public void flingingRowsAwayRemovesThemUntilTheEmptyMessage() throws Exception {
        Home home = new Home();
        home.fling("GBP");
        assertEquals(Arrays.asList("EUR", "JPY", "CNY", "VND"), home.codes());
        assertEquals("EUR JPY CNY VND", savedList());
        assertFalse(home.shown(R.id.empty_view));
        // codes() returns a new list, so removing rows while flinging does not change what the
        // loop iterates.
        for (String code : home.codes()) {
            home.fling(code);
        }
        assertTrue(home.rows().isEmpty());
        assertTrue(home.shown(R.id.empty_view));
        assertFalse(home.keyboardShown());
        assertEquals("", savedList());
        assertTrue(CurrencyUtils.getInstance(context()).getExchangeList().isEmpty());

        ImageDelete mark = new ImageDelete(context());
        // measure(0, 0) asks for the view's size with no bound; the view must still give a width
        // and draw.
        mark.measure(0, 0);
        mark.layout(0, 0, mark.getMeasuredWidth(), mark.getMeasuredHeight());
        assertTrue(mark.getMeasuredWidth() > 0);
        mark.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void backClosesSearchThenKeypadThenTheScreen() throws Exception {
        Home home = new Home().openSearch();
        home.back();
        assertFalse(home.shown(R.id.layout_search));
        assertTrue(home.keyboardShown());
        home.back();
        assertFalse(home.keyboardShown());
        assertFalse(home.activity.isFinishing());
        home.back();
        assertTrue(home.activity.isFinishing());
    }
}
