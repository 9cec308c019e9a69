// Small stand-in for com.github.mikephil.charting.components.Description from the MPAndroidChart
// library, which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description switch. The stand-in chart draws no description either way.
 */
public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
