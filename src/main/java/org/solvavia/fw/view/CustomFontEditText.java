/*
 * EditText whose typeface comes from the fontface attribute of the ZooTextView styleable, and
 * which can set its text without firing one registered TextWatcher. The watcher passed to
 * setTextChangedListener is both attached and remembered, so setTextWithoutNotifyTextChanged can
 * detach it around setText and reattach it afterwards.
 */
package org.solvavia.fw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import org.solvavia.fw.R;
import org.solvavia.fw.helper.FontUtils;

public class CustomFontEditText extends EditText {
    private TextWatcher mTextWatcher;

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaultValues(context, attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultValues(context, attrs);
    }

    /**
     * Takes no attributes, so the default typeface is kept.
     */
    public CustomFontEditText(Context context) {
        super(context);
    }

    private void initDefaultValues(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.ZooTextView);
        if (a != null) {
            // Skipped in the layout editor preview, and with no fontface value the inherited
            // typeface stays.
            if (!isInEditMode() && a.hasValue(R.styleable.ZooTextView_fontface)) {
                String customFont = a.getString(R.styleable.ZooTextView_fontface);
                setTypeface(FontUtils.getInstance(ctx).getTypeFace(customFont));
            }
            a.recycle();
        }
    }

    /**
     * Only the remembered watcher is silenced; a watcher added straight through
     * addTextChangedListener still sees this change.
     */
    public void setTextWithoutNotifyTextChanged(String text) {
        // remove watcher
        if (mTextWatcher != null) {
            removeTextChangedListener(mTextWatcher);
        }

        setText(text);

        // add watcher
        if (mTextWatcher != null) {
            addTextChangedListener(mTextWatcher);
        }
    }

    public void setTextChangedListener(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
        addTextChangedListener(textWatcher);
    }
}
