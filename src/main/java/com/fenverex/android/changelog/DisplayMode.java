/*
 * Selects how ChangelogBuilder.build computes the starting version code for the changelog.
 */
package com.fenverex.android.changelog;

public enum DisplayMode {
    All,
    Unseen,
    Latest,
    Current,
    Specific
}
