/*
 * Contributes a child subcomponent so Dagger can inject a RegisterDeviceForPushIntentService from
 * the parent component's bindings.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.push.RegisterDeviceForPushIntentService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Empty abstract module: this subcomponents entry is its only contribution.
 */
@Module(subcomponents = ServiceBuilder_BindRegisterDeviceForPushIntentService.RegisterDeviceForPushIntentServiceSubcomponent.class)
public abstract class ServiceBuilder_BindRegisterDeviceForPushIntentService {

  @Subcomponent
  public interface RegisterDeviceForPushIntentServiceSubcomponent extends AndroidInjector<RegisterDeviceForPushIntentService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterDeviceForPushIntentService> {}
  }
}
