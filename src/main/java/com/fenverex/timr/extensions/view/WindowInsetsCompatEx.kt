package com.fenverex.timr.extensions.view

import J0.E0_2

import x0.d_2

fun E0_2.getAllInsets(): List<d_2> {

  val bottomInsets = f(
    E0_2.n_2.d(),
    )

  val topInsets = f(
    E0_2.n_2.a(),
    )

  return listOf(bottomInsets, topInsets)
}

fun E0_2.getTotalInsets(): d_2 {
  val allInsets = getAllInsets()

  // Per-side maximum starting at zero: bottoms 48 and 120 give 120, never 168.
  return allInsets.fold(d_2.b(0, 0, 0, 0)) { acc, insets ->
    d_2.b(
      Math.max(acc.a, insets.a),
      Math.max(acc.b, insets.b),
      Math.max(acc.c, insets.c),
      Math.max(acc.d, insets.d)
    )
  }
}
