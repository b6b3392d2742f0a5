/*
 * Autofit text view with auto-sizing turned off, a typeface chosen by name and an elevation shadow
 * read from layout attributes. The elevation found at inflation is kept in a field so that
 * setEnabled can drop the shadow to zero when disabled and restore it when re-enabled, on Lollipop
 * and later.
 */
package org.solvavia.fw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

import org.solvavia.fw.R;
import org.solvavia.fw.helper.FontUtils;

public class CustomFontTextView extends AutofitTextView {

    /**
     * Pixel elevation used while enabled; it stays 0 for the one-argument constructor and in the
     * layout editor.
     */
    private int elevation;

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultValues(context, attrs);
    }

    public CustomFontTextView(Context context) {
        super(context);
    }

    private void initDefaultValues(Context ctx, AttributeSet attrs) {
        // In the layout editor preview none of this runs, so no font, autofit change or elevation
        // is applied.
        if (!isInEditMode()) {
            setSizeToFit(false);
            TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.ZooTextView);
            if (a != null) {
                if (a.hasValue(R.styleable.ZooTextView_fontface)) {
                    String customFont = a.getString(R.styleable.ZooTextView_fontface);
                    setCustomTypeface(customFont);
                }
                a.recycle();
            }

            TypedArray b = ctx.obtainStyledAttributes(attrs, R.styleable.MLView);
            if (b != null) {
                // The attribute holds a dimension resource id, falling back to elevation_0, which
                // is resolved to whole pixels.
                elevation = getResources().getDimensionPixelOffset(b.getResourceId(R.styleable.MLView_mlview_elevation, R.dimen.elevation_0));
                // Set elevation shadow
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    setElevation(elevation);
                }
                b.recycle();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Set disable elevation shadow
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if(enabled){
                setElevation(elevation);
            }else{
                setElevation(0);
            }
        }
    }

    public void setCustomTypeface(String customFont) {
        setTypeface(FontUtils.getInstance(getContext()).getTypeFace(customFont));
    }

    /**
     * Resolves a string resource to the font name, then applies it as above.
     */
    public void setCustomTypeface(int resId) {
        String typeface = getContext().getString(resId);
        setCustomTypeface(typeface);
    }

}
