/*
 * Holds the library's layout resource IDs in static fields set once in a static initializer; the
 * adapter inflates its entry and item rows from these.
 */
package com.fenverex.android.changelog;

public abstract class LayoutIds {

  public static final int layoutDialog;

  public static final int layoutEntry;

  public static final int layoutItem;

  static {
    layoutDialog = R.layout.changelog_dialog;
    layoutEntry = R.layout.changelog_list_entry;
    layoutItem = R.layout.changelog_list_item;
  }
}
