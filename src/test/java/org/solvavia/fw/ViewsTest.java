/*
 * Robolectric tests of the custom views and FontUtils. Each Roboto name resolves to a typeface,
 * with an unknown name falling back to the regular face. CustomFontTextView and
 * CustomFontRadioButton take their face from the fontface attribute; the text view also takes its
 * elevation from mlview_elevation and drops it while disabled. CustomFontEditText can set text
 * without its watcher hearing it. ToastButton shows its content description as a toast on a long
 * press and still calls its own listener.
 */
package org.solvavia.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.solvavia.exchanger.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.solvavia.fw.helper.FontUtils;
import org.solvavia.fw.view.CustomFontEditText;
import org.solvavia.fw.view.CustomFontRadioButton;
import org.solvavia.fw.view.CustomFontTextView;
import org.solvavia.fw.view.ToastButton;

public class ViewsTest extends AppTest {

    @Test
    public void fontfacePicksTheFontAndTheTextViewTakesItsElevation() {
        FontUtils fonts = FontUtils.getInstance(context());
        for (int name : new int[] {R.string.roboto_bold, R.string.roboto_condensed_bold, R.string.roboto_condensed_light,
                R.string.roboto_condensed_regular, R.string.roboto_light, R.string.roboto_medium, R.string.roboto_regular}) {
            // The name is the failure message, so a missing face is reported by name.
            assertNotNull(context().getString(name), fonts.getTypeFace(context().getString(name)));
        }
        Typeface bold = fonts.getTypeFace(context().getString(R.string.roboto_bold));
        // Distinct names give distinct faces.
        assertNotSame(bold, fonts.getTypeFace(context().getString(R.string.roboto_light)));
        assertEquals("an unknown name gives the regular face",
                fonts.getTypeFace(context().getString(R.string.roboto_regular)), fonts.getTypeFace("serif"));

        // Built attributes stand in for layout XML; elevation points at a dimension resource.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontface, context().getString(R.string.roboto_bold))
                .addAttribute(R.attr.mlview_elevation, "@dimen/spacing_medium").build();
        CustomFontTextView text = new CustomFontTextView(context(), attrs);
        assertEquals(bold, text.getTypeface());
        // Without a size-to-fit attribute it stays off.
        assertFalse(text.isSizeToFit());
        // Elevation equals the dimension's pixel offset.
        float elevation = context().getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        assertEquals(elevation, text.getElevation(), 0);
        // Disabling drops the elevation to 0; enabling restores it.
        text.setEnabled(false);
        assertEquals(0, text.getElevation(), 0);
        text.setEnabled(true);
        assertEquals(elevation, text.getElevation(), 0);
        assertEquals(bold, new CustomFontRadioButton(context(), attrs).getTypeface());
    }

    @Test
    public void editTextSetsTextWithoutTellingItsWatcher() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontface, context().getString(R.string.roboto_light)).build();
        CustomFontEditText edit = new CustomFontEditText(context(), attrs);
        assertEquals(FontUtils.getInstance(context()).getTypeFace(context().getString(R.string.roboto_light)),
                edit.getTypeface());
        final StringBuilder heard = new StringBuilder();
        // Registered through the view's own method, so the quiet setter below can skip it.
        edit.setTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                heard.append(s).append(';');
            }
        });
        // "quiet" must not be heard; only "loud" appears in the log.
        edit.setTextWithoutNotifyTextChanged("quiet");
        edit.setText("loud");
        assertEquals("loud;", heard.toString());
        assertEquals("loud", edit.getText().toString());
    }

    @Test
    public void toastButtonShowsItsDescriptionOnALongPress() {
        ToastButton button = new ToastButton(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.content_description, "@string/done").build());
        final View[] pressed = new View[1];
        // The button's own hook, which receives the view.
        button.setMyOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                pressed[0] = v;
                return true;
            }
        });
        new FrameLayout(context()).addView(button);
        // Returning true consumes the press, so no click follows.
        assertTrue("consumed, so no click follows", button.performLongClick());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        assertEquals(button, pressed[0]);
    }
}
