// Small stand-in for com.github.mikephil.charting.utils.ColorTemplate from the MPAndroidChart
// library, which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.utils;

/**
 * The colour set the app gives its chart.
 */
public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {0xFF2ECC71, 0xFFF1C40F, 0xFFE74C3C, 0xFF3498DB};
}
