/*
 * A RelativeLayout that consumes every touch reaching its own onTouchEvent, so such touches never
 * pass to views behind it.
 */
package com.solvavia.exchanger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class LayoutHeader extends RelativeLayout {
    public LayoutHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LayoutHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutHeader(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Children still get each touch first.
        return true;
    }
}
