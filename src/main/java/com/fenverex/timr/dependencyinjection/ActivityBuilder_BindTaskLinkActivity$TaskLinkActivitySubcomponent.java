package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Injector for one activity; Factory creates it for each instance given.
 */
public abstract interface ActivityBuilder_BindTaskLinkActivity$TaskLinkActivitySubcomponent extends AndroidInjector {

  public abstract interface Factory extends AndroidInjector.Factory {
  }
}
