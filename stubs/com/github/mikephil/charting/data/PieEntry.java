// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry (not served): one
// slice value of a pie chart.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;

    public PieEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
