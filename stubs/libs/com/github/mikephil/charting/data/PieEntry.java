// Small stand-in for com.github.mikephil.charting.data.PieEntry from the MPAndroidChart library,
// which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.data;

/**
 * One slice's value and label.
 */
public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
