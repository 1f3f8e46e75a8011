/*
 * Holds three R view ids in static finals set when the class loads, not as compile-time constants.
 */
package com.fenverex.android.changelog;

public abstract class ViewIds {

  public static final int text;

  public static final int image;

  public static final int spacer;

  static {
    text = R.id.text;
    image = R.id.image;
    spacer = R.id.spacer;
  }
}
