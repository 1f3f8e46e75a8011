package com.fenverex.timr.extensions.view

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SwipeUpGestureListener(private val onSwipeUp: () -> Unit) : GestureDetector.SimpleOnGestureListener() {
  override fun onScroll(
    e1: MotionEvent?,
    e2: MotionEvent,
    distanceX: Float,
    distanceY: Float,
  ): Boolean {
    if (e1 == null) {
      return super.onScroll(e1, e2, distanceX, distanceY)
    }
    // Measured from the gesture's start, so once past the threshold every later scroll event
    // invokes onSwipeUp again.
    val diffY = e2.y - e1.y
    val diffX = e2.x - e1.x
    // An upward, mostly vertical scroll of more than 30 pixels counts as a swipe up
    if (diffY < -30f && abs(diffY) > abs(diffX)) {
      onSwipeUp.invoke()
      return true
    }
    return super.onScroll(e1, e2, distanceX, distanceY)
  }
}
