// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (not served):
// the text a chart draws in its lower right corner while enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
