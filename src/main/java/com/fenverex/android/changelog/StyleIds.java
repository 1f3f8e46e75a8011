/*
 * Exposes the library's ChangelogTheme style resource ID as a single static constant.
 */
package com.fenverex.android.changelog;

public abstract class StyleIds {

  public static final int themeStyle;

  static {
    themeStyle = R.style.ChangelogTheme;
  }
}
