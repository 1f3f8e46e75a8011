package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for FcmListenerService; the nested Factory builds it.
 */
public interface ServiceBuilder_BindFcmListenerService$FcmListenerServiceSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
