package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Injector for one activity; Factory creates it for each instance given.
 */
public interface ActivityBuilder_BindEditProjectTimeActivity$EditProjectTimeActivitySubcomponent extends AndroidInjector {
  public interface Factory extends AndroidInjector.Factory {}
}
