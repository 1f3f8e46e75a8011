// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (not served): the
// slices of a pie chart with their colours and drawing options. The list passed in is kept, not
// copied, so entries added to it later are drawn too.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private List<PieEntry> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float sliceSpace = 0f;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values == null ? new ArrayList<PieEntry>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setValues(List<PieEntry> values) {
        this.values = values == null ? new ArrayList<PieEntry>() : values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    public String getLabel() {
        return label;
    }

    /** Sets the slice colours from colour resource ids, resolved through the context. */
    public void setColors(int[] colorIds, Context context) {
        colors.clear();
        for (int colorId : colorIds) {
            colors.add(context.getColor(colorId));
        }
    }

    /** The colour of the slice at index; the colours repeat when there are more slices. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** The chart draws no icons, so this keeps nothing. */
    public void setDrawIcons(boolean enabled) {
    }

    /** Space between the slices in dp, at most 20. */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = Math.max(0f, Math.min(spaceDp, 20f));
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
