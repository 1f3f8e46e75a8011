package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Injector for one activity; Factory creates it for each instance given.
 */
public interface ActivityBuilder_BindUserAndTaskMapActivity$UserAndTaskMapActivitySubcomponent extends AndroidInjector {

    public abstract interface Factory
            extends AndroidInjector.Factory {}
}
