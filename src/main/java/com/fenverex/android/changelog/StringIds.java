/*
 * Holds string resource IDs: the entry title format used by the adapter and the chooser title used
 * for mailto links.
 */
package com.fenverex.android.changelog;

public abstract class StringIds {

  public static final int entryTitleFormat;

  public static final int shareChooserTitle;

  static {
    entryTitleFormat = R.string.changelog_entry_title_format;
    shareChooserTitle = R.string.changelog_share_chooser_title;
  }
}
