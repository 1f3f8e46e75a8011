/*
 * Static setters Dagger calls to place the view model factory and the Preferences object into
 * StartConnectFragment's package-private fields; each one writes a single field and does nothing
 * else.
 */
package com.fenverex.timr.connect;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.Preferences;

public final class StartConnectFragment_MembersInjector {

  public static void injectViewModelFactory(StartConnectFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(StartConnectFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
