// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight (not served): a
// highlighted value of a chart; for a pie chart x is the index of the highlighted slice.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
