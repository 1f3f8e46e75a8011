/*
 * Merges the navigation-bar and status-bar insets into a single Insets that holds the largest
 * value on each side.
 */
package com.fenverex.timr.extensions.view

import androidx.core.view.WindowInsetsCompat

import androidx.core.graphics.Insets

fun WindowInsetsCompat.getAllInsets(): List<Insets> {

  val bottomInsets = getInsets(
    WindowInsetsCompat.Type.navigationBars(),
    )

  val topInsets = getInsets(
    WindowInsetsCompat.Type.statusBars(),
    )

  return listOf(bottomInsets, topInsets)
}

fun WindowInsetsCompat.getTotalInsets(): Insets {
  val allInsets = getAllInsets()

  // Starts from zero on every side and keeps the larger value per side, so a navigation bottom of
  // 48 and a status top of 24 give (0, 24, 0, 48).
  return allInsets.fold(Insets.of(0, 0, 0, 0)) { acc, insets ->
    Insets.of(
      Math.max(acc.left, insets.left),
      Math.max(acc.top, insets.top),
      Math.max(acc.right, insets.right),
      Math.max(acc.bottom, insets.bottom)
    )
  }
}
