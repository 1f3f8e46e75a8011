package com.fenverex.timr.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import com.google.android.material.tabs.TabLayout

/**
 * A TabLayout whose tab headers share one text size: when the SizeAwareTextView of one tab
 * reports a smaller text size, the other tabs' SizeAwareTextViews take that size too, so the
 * headers stay alike. Sizes only ever shrink.
 */
class HeaderTextSizeAwareTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    private val textSizeChangedListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        override fun onTextSizeChanged(view: SizeAwareTextView, textSize: Float) {
            for (index in 0 until tabCount) {
                val tabTextView = getTabAt(index)?.customView as? SizeAwareTextView ?: continue
                if (tabTextView !== view && textSize < tabTextView.textSize) {
                    // TextView ignores setTextSize while auto-sizing is on.
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        tabTextView,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                    )
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
            }
        }
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        (tab.customView as? SizeAwareTextView)?.setOnTextSizeChangedListener(textSizeChangedListener)
        super.addTab(tab, position, setSelected)
    }
}
