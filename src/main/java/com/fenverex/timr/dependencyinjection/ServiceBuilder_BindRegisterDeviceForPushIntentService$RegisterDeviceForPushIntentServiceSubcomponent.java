package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for RegisterDeviceForPushIntentService; the nested Factory builds it.
 */
public interface ServiceBuilder_BindRegisterDeviceForPushIntentService$RegisterDeviceForPushIntentServiceSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
