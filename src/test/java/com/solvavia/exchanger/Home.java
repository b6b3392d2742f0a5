/*
 * Wraps one launched home activity for the tests. It finds views by id, tag or content
 * description, feeds them clicks, touch events and item clicks, and reads back the base code, the
 * amount and the list rows as text. Every action ends by letting the loopers run, through
 * AppTest.settle or through its own frame stepping in pass, so the next read sees the result.
 * screen() joins these reads into the text that the app-start run prints.
 */
package com.solvavia.exchanger;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvavia.exchanger.ui.ActivityHome;
import com.solvavia.exchanger.view.ExchangeTextView;
import com.solvavia.exchanger.view.KeyboardView;
import com.solvavia.exchanger.view.SelectedCurrencyListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the home screen through its views, as a user does, and reads what it shows. */
public class Home {
    public final ActivityController<? extends ActivityHome> controller;
    public final ActivityHome activity;

    /** Starts the app the way the launcher does, and lets its start-up work finish. */
    public Home() throws ClassNotFoundException {
        // The launcher's intent for this package names the activity class, which must be
        // ActivityHome or a subclass of it, or asSubclass throws ClassCastException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends ActivityHome> target = Class.forName(launch.getComponent().getClassName())
                .asSubclass(ActivityHome.class);
        // setup() takes the activity through create, start and resume and makes it visible; settle
        // then runs the work those steps posted.
        controller = Robolectric.buildActivity(target, launch).setup();
        activity = controller.get();
        AppTest.settle();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    public String base() {
        // Searches the whole window, not the list, and returns the first view with id code in its
        // tree.
        return text(activity.getWindow().getDecorView(), R.id.code);
    }

    public String amount() {
        return this.<ExchangeTextView>view(R.id.exchange_text_view).getText();
    }

    public SelectedCurrencyListView list() {
        return view(android.R.id.list);
    }

    /** The listed currencies as their rows show them, e.g. "EUR 85.12". */
    public List<String> rows() {
        ListView list = list();
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Starts past the header views and stops before the footer views, so only currency rows
        // are read; a null adapter gives an empty list. getView with no view to reuse builds each
        // row anew, so rows scrolled out of sight are read as well.
        for (int p = list.getHeaderViewsCount(); adapter != null
                && p < adapter.getCount() - list.getFooterViewsCount(); p++) {
            View row = adapter.getView(p, null, list);
            rows.add(text(row, R.id.code) + " " + text(row, R.id.value));
        }
        return rows;
    }

    public List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (String row : rows()) {
            // The first three characters are the code: "EUR 85.12" gives "EUR".
            codes.add(row.substring(0, 3));
        }
        return codes;
    }

    public boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    public boolean keyboardShown() {
        return this.<KeyboardView>view(R.id.keyboard).isShown();
    }

    /** Taps the keypad's keys, one per character; '<' is the delete key. */
    public Home keys(String keys) {
        for (char c : keys.toCharArray()) {
            // Keys are found by their content description: the delete key's is the num_back
            // string, and each other key's is its own character. If nothing matches, get(0)
            // throws.
            String label = c == '<' ? activity.getString(R.string.num_back) : String.valueOf(c);
            ArrayList<View> found = new ArrayList<>();
            view(R.id.keyboard).findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            found.get(0).performClick();
        }
        AppTest.settle();
        return this;
    }

    /** Drags the amount right to its bound and lets go: digits fall off its end. */
    public Home dragAmount(float distance) {
        View amount = view(R.id.exchange_text_view);
        float y = amount.getHeight() / 2f;
        float x = amount.getWidth() / 2f;
        amount.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves go out in 10-pixel steps. For a distance of 20 there are moves at +10 and +20,
        // then the lift at +20; below 10 there is no move at all.
        for (float moved = 10; moved <= distance; moved += 10) {
            amount.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + moved, y, 0));
        }
        amount.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + distance, y, 0));
        AppTest.settle();
        return this;
    }

    public Home openSearch() {
        // The search button sits in the list's header, which is found by its tag.
        list().findViewWithTag(activity.getString(R.string.TAG_HEADER)).findViewById(R.id.search).performClick();
        AppTest.settle();
        return this;
    }

    public Home type(String query) {
        EditText field = view(R.id.layout_search).findViewById(R.id.search);
        field.setText(query);
        AppTest.settle();
        return this;
    }

    /** The codes that the search panel lists. */
    public List<String> searchCodes() {
        ListView list = view(R.id.list_search);
        List<String> codes = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            codes.add(text(list.getAdapter().getView(p, null, list), R.id.code));
        }
        return codes;
    }

    public Home pick(String code) {
        ListView list = view(R.id.list_search);
        // A code the panel doesn't list gives -1, and getView then fails.
        int position = searchCodes().indexOf(code);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppTest.settle();
        return this;
    }

    /** The list position of a listed currency, header included. */
    public int position(String code) {
        // codes() leaves the header out, so its index is shifted: with one header, EUR as the
        // first row gives 1.
        return codes().indexOf(code) + list().getHeaderViewsCount();
    }

    public Home tap(String code) {
        int position = position(code);
        list().performItemClick(list().getAdapter().getView(position, null, list()), position, position);
        AppTest.settle();
        return this;
    }

    /** Drags a row up or down onto the place of another. */
    public Home move(String code, String onto) {
        // getChildAt counts only the rows on screen, hence the subtraction, so the row must be
        // visible. EUR at position 1 onto JPY at 3 gives dy of two row heights.
        int rowHeight = list().getChildAt(position(code) - list().getFirstVisiblePosition()).getHeight();
        return dragRow(code, 0, (position(onto) - position(code)) * rowHeight);
    }

    /** Swipes a row away to the right. */
    public Home fling(String code) {
        return dragRow(code, list().getWidth() * 0.8f, 0);
    }

    /** Presses a row and moves the finger by dx, dy in small steps, then lets go. */
    private Home dragRow(String code, float dx, float dy) {
        ListView list = list();
        View row = list.getChildAt(position(code) - list.getFirstVisiblePosition());
        // A quarter of the list's width in, so the touch lands inside the row.
        float x = list.getWidth() / 4f;
        float y = row.getTop() + row.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        touch(list, start, MotionEvent.ACTION_DOWN, x, y);
        // Twenty moves, 10 ms apart, each one a twentieth of the way: step 10 is at half of dx and
        // dy.
        for (int step = 1; step <= 20; step++) {
            pass(10);
            touch(list, start, MotionEvent.ACTION_MOVE, x + dx * step / 20, y + dy * step / 20);
        }
        touch(list, start, MotionEvent.ACTION_UP, x + dx, y + dy);
        // Gives the list's animations a second to end before the next read.
        pass(1000);
        return this;
    }

    /** A touch at x, y of the view, with the screen coordinates that a real one carries. */
    private static void touch(View view, long start, int action, float x, float y) {
        int[] screen = new int[2];
        view.getLocationOnScreen(screen);
        // obtain puts the same x and y in both the local and the raw coordinates. The offset below
        // moves only the local ones back, so the raw values stay on-screen while x and y stay in
        // the view.
        MotionEvent event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action,
                x + screen[0], y + screen[1], 0);
        event.offsetLocation(-screen[0], -screen[1]);
        view.dispatchTouchEvent(event);
    }

    /**
     * Lets time pass in frames, running what falls due; a bounded count a frame, as the list's
     * animators post themselves again at once.
     */
    private static void pass(long millis) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Each frame moves the clock 10 ms, then runs tasks until none is due, the queue is empty
        // (a zero time) or 20 have run.
        for (long passed = 0; passed < millis; passed += 10) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            for (int i = 0; i < 20; i++) {
                Duration next = main.getNextScheduledTaskTime();
                if (next.isZero() || next.toMillis() > SystemClock.uptimeMillis()) {
                    break;
                }
                main.runOneTask();
            }
        }
    }

    public Home longPress(String code) {
        int position = position(code);
        // Calls the list's listener directly, with no row view.
        list().getOnItemLongClickListener().onItemLongClick(list(), null, position, position);
        AppTest.settle();
        return this;
    }

    public Home back() {
        activity.onBackPressed();
        AppTest.settle();
        return this;
    }

    public String screen() {
        StringBuilder out = new StringBuilder();
        // The first line is the base, the amount and a keypad mark while the keypad shows, e.g.
        // "USD 100   [keypad]".
        out.append(base()).append(' ').append(amount()).append(keyboardShown() ? "   [keypad]\n" : "\n");
        for (String row : rows()) {
            out.append("  ").append(row).append('\n');
        }
        if (shown(R.id.empty_view)) {
            out.append("  ").append(this.<TextView>view(R.id.empty_view).getText()).append('\n');
        }
        return out.toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
