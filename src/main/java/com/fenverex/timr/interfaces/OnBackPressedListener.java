package com.fenverex.timr.interfaces;

/**
 * Implemented by fragments that handle a back press themselves.
 */
public interface OnBackPressedListener {
  void backPressed();
}
