package com.fenverex.android.changelog.model;

import java.io.Serializable;

/**
 * One row of a changelog entry, read from res/raw/changelog.json: an HTML text, the name of a
 * drawable, or both.
 */
public class ChangelogItem implements Serializable {
  private String text;
  private String image;

  public String getText() {
    return text;
  }

  public String getImage() {
    return image;
  }
}
