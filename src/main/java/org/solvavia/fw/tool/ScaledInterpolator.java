package org.solvavia.fw.tool;

import android.view.animation.Interpolator;

/**
 * Decorator that scales the input values passed to another interpolator. For example, this class could scale the input so that only the first half of the
 * animation is played.
 */
public class ScaledInterpolator implements Interpolator {
    private Interpolator mInterpolator;
    private float mStart;
    private float mEnd;

    public ScaledInterpolator(Interpolator interpolator, float start, float end) {
        mInterpolator = interpolator;
        mStart = start;
        mEnd = end;
    }

    private float getScaledInput(float input) {
        // Maps input 0..1 linearly onto mStart..mEnd. With start 0 and end 0.5, input 0.5 becomes
        // 0.25. A start above end plays the range backwards.
        return mStart + input * (mEnd - mStart);
    }

    @Override
    public float getInterpolation(float input) {
        return mInterpolator.getInterpolation(getScaledInput(input));
    }
}
