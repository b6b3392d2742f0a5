package org.solvavia.fw.tool;

import android.view.animation.Interpolator;

/**
 * Interpolator decorator that reverses the output of the given interpolator. For example, an ease out interpolator will become an ease in interpolator, and
 * vice versa.
 */
public class ReversedInterpolator implements Interpolator {
    private Interpolator mInterpolator;

    public ReversedInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public float getInterpolation(float input) {
        // Mirrors both input and output, so f(x) becomes 1 - f(1 - x). With f(x) = x * x, input
        // 0.25 gives 1 - 0.5625 = 0.4375.
        float reversedInput = 1 - input;
        float reversedOutput = mInterpolator.getInterpolation(reversedInput);
        return 1 - reversedOutput;
    }
}
