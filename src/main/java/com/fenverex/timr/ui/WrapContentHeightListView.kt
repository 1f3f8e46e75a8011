package com.fenverex.timr.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

/**
 * A ListView that wraps its content to show all items.
 * The default ListView wraps its content depending on the space available in its parent.
 */
class WrapContentHeightListView(context: Context, attrs: AttributeSet) :
        ListView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A spec's top two bits hold the mode, so the size is shifted to fit; AT_MOST lets every
        // row measure.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE shr 2,
                View.MeasureSpec.AT_MOST
        ))
    }
}
