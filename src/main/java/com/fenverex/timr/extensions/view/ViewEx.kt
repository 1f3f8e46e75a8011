package com.fenverex.timr.extensions.view

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.GestureDetectorCompat

import android.annotation.SuppressLint
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenverex.timr.ui.LinkMovementMethodClickableParent
import com.fenverex.timr.ui.timeline.dpToPixels

import androidx.core.graphics.Insets

fun View.applyBottomInset() {
  ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->

    // Apply the bottom inset as padding to the view, leaving the left, top,
    // and right padding untouched.
    val totalInsets = insets.getTotalInsets()
    val bottomInsets =
      totalInsets.bottom

    // Replaces any bottom padding set in the layout rather than adding to it; a zero inset clears
    // it.
    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInsets)

    // Unlike consumeBottomInset, all four totals are forwarded unchanged.
    WindowInsetsCompat.Builder(insets).setInsets(
      WindowInsetsCompat.Type.navigationBars(),
      Insets.of(totalInsets.left, totalInsets.top, totalInsets.right, totalInsets.bottom),
      ).build()
  }
}

fun View.applyTopInsets() {
  ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
    // Apply the insets as a padding to the view. This solution sets
    // only the top dimension, leaving the left, right, and bottom
    // padding untouched:
    val totalInsets = insets.getTotalInsets()
    v.setPadding(v.paddingLeft, totalInsets.top, v.paddingRight, v.paddingBottom)

    WindowInsetsCompat.Builder(insets).setInsets(
      WindowInsetsCompat.Type.navigationBars(),
      Insets.of(totalInsets.left, totalInsets.top, totalInsets.right, totalInsets.bottom),
      ).build()
  }
}

fun View.consumeBottomInset() {
  ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->

    // Apply the bottom inset as padding to the view, leaving the left, top,
    // and right padding untouched.
    val totalInsets = insets.getTotalInsets()
    val bottomInsets =
      totalInsets.bottom

    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInsets)

    // The bottom inset is handled here and not passed further down the hierarchy.
    WindowInsetsCompat.Builder(insets).setInsets(
      WindowInsetsCompat.Type.navigationBars(),
      Insets.of(totalInsets.left, totalInsets.top, totalInsets.right, 0),
      ).build()
  }
}

fun View.markBottomInsetConsumed() {
  ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
    // Mark the bottom inset as consumed without applying it to this view.
    val totalInsets = insets.getTotalInsets()
    WindowInsetsCompat.Builder(insets).setInsets(
      WindowInsetsCompat.Type.navigationBars(),
      Insets.of(totalInsets.left, totalInsets.top, totalInsets.right, 0),
      ).build()
  }
}

fun View.consumeInsets() {
  ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
    // Apply the top and bottom insets as padding to the view and reset the
    // left and right padding:
    v.setPadding(0, insets.getTotalInsets().top, 0, insets.getTotalInsets().bottom)

    // Return CONSUMED so the window insets don't keep passing
    // down the hierarchy.
    WindowInsetsCompat.CONSUMED
  }

}

fun View.consumeTopInsets() {
  ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
    // Apply the insets as a padding to the view. This solution sets only
    // the top dimension.
    val totalInsets = insets.getTotalInsets()
    v.setPadding(v.paddingLeft, totalInsets.top, v.paddingRight, v.paddingBottom)

    // The top inset has been handled and should not be passed any further
    // down the hierarchy.
    WindowInsetsCompat.Builder(insets).setInsets(
      WindowInsetsCompat.Type.navigationBars(),
      Insets.of(totalInsets.left, 0, totalInsets.right, totalInsets.bottom),
      ).setInsets(
      WindowInsetsCompat.Type.statusBars(),
      insets.getInsets(WindowInsetsCompat.Type.statusBars()).let { Insets.of(it.left, 0, it.right, it.bottom) },
      ).build()
  }
}

fun View.setDpMargins(left: Int? = null, right: Int? = null, top: Int? = null, bottom: Int? = null) {
  // The cast throws unless the view already has margin layout params.
  val lp = layoutParams as ViewGroup.MarginLayoutParams

  // A null argument leaves that margin as it is.
  left?.let { lp.leftMargin = it.dpToPixels(context) }
  right?.let { lp.rightMargin = it.dpToPixels(context) }
  top?.let { lp.topMargin = it.dpToPixels(context) }
  bottom?.let { lp.bottomMargin = it.dpToPixels(context) }

  // Reassigning layoutParams makes the view request a new layout; editing lp alone does not.
  layoutParams = lp
}

fun View.setDpPaddings(left: Int? = null, right: Int? = null, top: Int? = null, bottom: Int? = null) {
  // Also throws unless the view has margin layout params, though only padding changes.
  val lp = layoutParams as ViewGroup.MarginLayoutParams

  // A null argument keeps the current padding, already in pixels, so it is not converted again.
  val l = left?.let { it.dpToPixels(context) } ?: paddingLeft
  val t = top?.let { it.dpToPixels(context) } ?: paddingTop
  val r = right?.let { it.dpToPixels(context) } ?: paddingRight
  val b = bottom?.let { it.dpToPixels(context) } ?: paddingBottom

  setPadding(l, t, r, b)

  layoutParams = lp
}

@SuppressLint("ClickableViewAccessibility")
fun View.setOnSwipeUpListener(onSwipeUp: () -> Unit) {
  val gestureDetector = GestureDetectorCompat(context, SwipeUpGestureListener(onSwipeUp))

  // Replaces any earlier touch listener; the returned value tells the view whether the event was
  // consumed.
  setOnTouchListener { _, event ->
    gestureDetector.onTouchEvent(event)
  }
}

fun TextView.setPhoneEmailLinkMovementMethodClickableParent() {
  // Web URLs are linked too.
  autoLinkMask = Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS
  movementMethod = LinkMovementMethodClickableParent()
}
