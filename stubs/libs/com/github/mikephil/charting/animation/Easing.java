// Small stand-in for com.github.mikephil.charting.animation.Easing from the MPAndroidChart library,
// which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * The one easing curve the app animates its chart with.
 */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutCubic = input -> input < 0.5f
            ? 4 * input * input * input
            : 1 - (float) Math.pow(2 - 2 * input, 3) / 2;
}
