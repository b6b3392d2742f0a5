/*
 * RadioButton that takes its typeface from the fontface attribute of the ZooTextView styleable,
 * looked up by name through FontUtils when the view is inflated with attributes.
 */
package org.solvavia.fw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import org.solvavia.fw.R;
import org.solvavia.fw.helper.FontUtils;

public class CustomFontRadioButton extends RadioButton {

    public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaultValues(context, attrs);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultValues(context, attrs);
    }

    /**
     * Code-built instances read no attributes and keep the default typeface.
     */
    public CustomFontRadioButton(Context context) {
        super(context);
    }

    private void initDefaultValues(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.ZooTextView);
        if (a != null) {
            if (!isInEditMode() && a.hasValue(R.styleable.ZooTextView_fontface)) {
                String customFont = a.getString(R.styleable.ZooTextView_fontface);
                setTypeface(FontUtils.getInstance(ctx).getTypeFace(customFont));
            }
            // Recycled whether or not a font was set, since the TypedArray is not read after this.
            a.recycle();
        }
    }
}
