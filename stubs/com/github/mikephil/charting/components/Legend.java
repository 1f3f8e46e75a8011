// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (not served): the
// colour key a chart draws in its lower left corner while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
