/*
 * Declares an abstract class that has no fields, methods or constructors of its own.
 */
package com.fenverex.android.changelog;

public abstract class AbstractChangelogRow {
}
