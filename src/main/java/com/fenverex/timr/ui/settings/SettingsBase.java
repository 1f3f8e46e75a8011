/*
 * Declares an abstract class with no members, so it can be subclassed but never instantiated
 * directly.
 */
package com.fenverex.timr.ui.settings;

public abstract class SettingsBase {

}
