package com.fenverex.timr.extensions.view

import J0.E0_2
import J0.e0_2
import J0.s_2

import android.annotation.SuppressLint
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenverex.timr.ui.LinkMovementMethodClickableParent
import com.fenverex.timr.ui.timeline.dpToPixels

import x0.d_2

fun View.applyBottomInset() {
  e0_2.B0(this) { v, insets ->

    // Apply the bottom inset as padding to the view, leaving the left, top,
    // and right padding untouched.
    val totalInsets = insets.getTotalInsets()
    val bottomInsets =
      totalInsets.d

    // Replaces any bottom padding set in the layout rather than adding to it; a zero inset clears
    // it.
    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInsets)

    // Unlike consumeBottomInset, all four totals are forwarded unchanged.
    E0_2.a_2(insets).b(
      E0_2.n_2.d(),
      d_2.b(totalInsets.a, totalInsets.b, totalInsets.c, totalInsets.d),
      ).a()
  }
}

fun View.applyTopInsets() {
  e0_2.B0(this) { v, insets ->
    // Apply the insets as a padding to the view. This solution sets
    // only the top dimension, leaving the left, right, and bottom
    // padding untouched:
    val totalInsets = insets.getTotalInsets()
    v.setPadding(v.paddingLeft, totalInsets.b, v.paddingRight, v.paddingBottom)

    E0_2.a_2(insets).b(
      E0_2.n_2.d(),
      d_2.b(totalInsets.a, totalInsets.b, totalInsets.c, totalInsets.d),
      ).a()
  }
}

fun View.consumeBottomInset() {
  e0_2.B0(this) { v, insets ->

    // Apply the bottom inset as padding to the view, leaving the left, top,
    // and right padding untouched.
    val totalInsets = insets.getTotalInsets()
    val bottomInsets =
      totalInsets.d

    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInsets)

    // The bottom inset is handled here and not passed further down the hierarchy.
    E0_2.a_2(insets).b(
      E0_2.n_2.d(),
      d_2.b(totalInsets.a, totalInsets.b, totalInsets.c, 0),
      ).a()
  }
}

fun View.markBottomInsetConsumed() {
  e0_2.B0(this) { v, insets ->
    // Mark the bottom inset as consumed without applying it to this view.
    val totalInsets = insets.getTotalInsets()
    E0_2.a_2(insets).b(
      E0_2.n_2.d(),
      d_2.b(totalInsets.a, totalInsets.b, totalInsets.c, 0),
      ).a()
  }
}

fun View.consumeInsets() {
  e0_2.B0(this) { v, insets ->
    // Apply the top and bottom insets as padding to the view and reset the
    // left and right padding:
    v.setPadding(0, insets.getTotalInsets().b, 0, insets.getTotalInsets().d)

    // Return CONSUMED so the window insets don't keep passing
    // down the hierarchy.
    E0_2.b
  }

}

fun View.consumeTopInsets() {
  e0_2.B0(this) { v, insets ->
    // Apply the insets as a padding to the view. This solution sets only
    // the top dimension.
    val totalInsets = insets.getTotalInsets()
    v.setPadding(v.paddingLeft, totalInsets.b, v.paddingRight, v.paddingBottom)

    // The top inset has been handled and should not be passed any further
    // down the hierarchy.
    E0_2.a_2(insets).b(
      E0_2.n_2.d(),
      d_2.b(totalInsets.a, 0, totalInsets.c, totalInsets.d),
      ).a()
  }
}

fun View.setDpMargins(left: Int? = null, right: Int? = null, top: Int? = null, bottom: Int? = null) {
  // The cast throws unless the view already has margin layout params.
  val lp = layoutParams as ViewGroup.MarginLayoutParams

  // A null argument leaves that margin as it is.
  left?.let { lp.leftMargin = dpToPixels(it, context) }
  right?.let { lp.rightMargin = dpToPixels(it, context) }
  top?.let { lp.topMargin = dpToPixels(it, context) }
  bottom?.let { lp.bottomMargin = dpToPixels(it, context) }

  // Reassigning layoutParams makes the view request a new layout; editing lp alone does not.
  layoutParams = lp
}

fun View.setDpPaddings(left: Int? = null, right: Int? = null, top: Int? = null, bottom: Int? = null) {
  // Also throws unless the view has margin layout params, though only padding changes.
  val lp = layoutParams as ViewGroup.MarginLayoutParams

  // A null argument keeps the current padding, already in pixels, so it is not converted again.
  val l = left?.let { dpToPixels(it, context) } ?: paddingLeft
  val t = top?.let { dpToPixels(it, context) } ?: paddingTop
  val r = right?.let { dpToPixels(it, context) } ?: paddingRight
  val b = bottom?.let { dpToPixels(it, context) } ?: paddingBottom

  setPadding(l, t, r, b)

  layoutParams = lp
}

@SuppressLint("ClickableViewAccessibility")
fun View.setOnSwipeUpListener(onSwipeUp: () -> Unit) {
  val gestureDetector = s_2(context, SwipeUpGestureListener(onSwipeUp))

  // Replaces any earlier touch listener; the returned value tells the view whether the event was
  // consumed.
  setOnTouchListener { _, event ->
    gestureDetector.a(event)
  }
}

fun TextView.setPhoneEmailLinkMovementMethodClickableParent() {
  // Web URLs are linked too.
  autoLinkMask = Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS
  movementMethod = LinkMovementMethodClickableParent()
}
