/*
 * Static helper that stores the given Preferences in an FcmListenerService's preferences field.
 */
package com.fenverex.timr.push;

import com.fenverex.timr.util.Preferences;

public abstract class FcmListenerService_MembersInjector {
  public static void injectPreferences(FcmListenerService instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
