/*
 * A Robolectric test of ZooPromptDialog through a subclass whose onOkClicked accepts only positive
 * numbers: the title and message come from the given resources, the input type follows the number
 * flag, OK keeps the dialog open while the input is refused and closes it once accepted, and
 * Cancel closes it.
 */
package org.solvavia.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;

import com.solvavia.exchanger.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.solvavia.fw.dialog.ZooPromptDialog;

import java.util.ArrayList;
import java.util.List;

public class PromptDialogTest extends AppTest {

    /** A caller's prompt: it takes only positive numbers. */
    private static class AmountPrompt extends ZooPromptDialog {
        /**
         * Records each input the prompt accepted.
         */
        final List<String> accepted = new ArrayList<>();

        AmountPrompt(Activity activity, boolean number) {
            // Title from R.string.done, message from R.string.today; the flag picks a number or
            // text input.
            super(activity, R.string.done, R.string.today, number);
        }

        /**
         * Exposes the dialog's input field to the test.
         */
        android.widget.EditText input() {
            return input;
        }

        /**
         * Returning false keeps the dialog open; empty input and values ≤ 0 are refused.
         */
        @Override
        public boolean onOkClicked(String input) {
            if (input.isEmpty() || Double.parseDouble(input) <= 0) {
                return false;
            }
            accepted.add(input);
            return true;
        }
    }

    @Test
    public void promptStaysOpenUntilItsInputIsTaken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AmountPrompt prompt = new AmountPrompt(activity, true);
        // "0" is refused, so the first OK must leave the dialog showing.
        prompt.setDefaultText("0");
        AlertDialog dialog = prompt.show();
        assertEquals("Done", shadowOf(dialog).getTitle().toString());
        assertEquals("Today", shadowOf(dialog).getMessage().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Number mode allows decimals, so "12.5" can be typed.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, prompt.input().getInputType());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("0 is refused", dialog.isShowing());
        prompt.input().setText("12.5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Only the accepted input is recorded.
        assertEquals("[12.5]", prompt.accepted.toString());

        AmountPrompt text = new AmountPrompt(activity, false);
        AlertDialog again = text.show();
        // Text mode turns off suggestions.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, text.input().getInputType());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(again.isShowing());
    }
}
