package com.fenverex.timr.extensions.view

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SwipeUpGestureListener(private val onSwipeUp: () -> Unit) : GestureDetector.SimpleOnGestureListener() {
  private var swipeHandled = false

  override fun onDown(e: MotionEvent): Boolean {
    swipeHandled = false
    return super.onDown(e)
  }

  override fun onScroll(
    e1: MotionEvent?,
    e2: MotionEvent,
    distanceX: Float,
    distanceY: Float,
  ): Boolean {
    if (e1 == null) {
      return super.onScroll(e1, e2, distanceX, distanceY)
    }
    // Measured from the gesture's start; onSwipeUp is invoked at most once per gesture.
    val diffY = e2.y - e1.y
    val diffX = e2.x - e1.x
    // An upward, mostly vertical scroll of more than 30 pixels counts as a swipe up
    if (diffY < -30f && abs(diffY) > abs(diffX)) {
      if (!swipeHandled) {
        swipeHandled = true
        onSwipeUp.invoke()
      }
      return true
    }
    return super.onScroll(e1, e2, distanceX, distanceY)
  }
}
