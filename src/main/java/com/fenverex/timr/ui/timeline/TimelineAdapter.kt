package com.fenverex.timr.ui.timeline

import android.content.Context
import android.content.res.ColorStateList
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import com.fenverex.timr.R
import com.fenverex.timr.extensions.view.setDpMargins
import com.fenverex.timr.ui.timeline.TimelineAdapter.CornerStyle

/**
 * Uses scaledDensity and truncates: 3 at 1.5 gives 4.5, which becomes 4.
 */
fun Int.dpToPixels(context: Context): Int {
  return (this * context.resources.displayMetrics.scaledDensity).toInt()
}

/**
 * Joins one "key: value" line per entry; an empty map gives "".
 */
val Map<String, String>.formatted: String
  get() = entries.map { "${it.key}: ${it.value}" }.joinToString("\n")

/**
 * Rounded ends get an 8dp outer margin, and flat edges get none, so stacked rows join seamlessly.
 */
fun View.setCornerStyle(cornerStyle: CornerStyle, backgroundColor: Int) {
  val context = context
  when (cornerStyle) {
    CornerStyle.NONE -> {
      // A plain colour replaces any earlier rounded drawable when a view is rebound.
      setBackgroundColor(backgroundColor)
      setDpMargins(top = 0, bottom = 0)
    }
    CornerStyle.TOP -> {
      background = AppCompatResources.getDrawable(context, R.drawable.bg_rounded_corner_top)
      // Tinting keeps the drawable's rounded shape while applying the row colour.
      backgroundTintList = ColorStateList.valueOf(backgroundColor)
      setDpMargins(top = 8, bottom = 0)
    }
    CornerStyle.BOTTOM -> {
      background = AppCompatResources.getDrawable(context, R.drawable.bg_rounded_corner_bottom)
      backgroundTintList = ColorStateList.valueOf(backgroundColor)
      setDpMargins(top = 0, bottom = 8)
    }
    CornerStyle.BOTH -> {
      background = AppCompatResources.getDrawable(context, R.drawable.bg_rounded_corner)
      backgroundTintList = ColorStateList.valueOf(backgroundColor)
      setDpMargins(top = 8, bottom = 8)
    }
  }
}
