/*
 * Holds one version's code, name and item rows, with items starting as an empty list; compareTo
 * orders entries by versionCode, highest first.
 */
package com.fenverex.android.changelog.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One version of the changelog, read from res/raw/changelog.json. Entries sort newest first.
 */
public class ChangelogEntry implements Serializable, Comparable<ChangelogEntry> {
  private int versionCode;
  private String versionName;
  private List<ChangelogItem> items = new ArrayList<>();

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public List<ChangelogItem> getItems() {
    return items;
  }

  @Override
  public int compareTo(ChangelogEntry other) {
    // The arguments are swapped to sort descending: with this at 12 and other at 10, compare(10,
    // 12) is negative, so 12 sorts first.
    return Integer.compare(other.versionCode, versionCode);
  }
}
