/*
 * Registers a Dagger child subcomponent that injects the members of an FcmListenerService.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.push.FcmListenerService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ServiceBuilder_BindFcmListenerService.FcmListenerServiceSubcomponent.class)
public abstract class ServiceBuilder_BindFcmListenerService {

  /**
   * Extends AndroidInjector, so it offers inject for a service instance.
   */
  @Subcomponent
  public interface FcmListenerServiceSubcomponent extends AndroidInjector<FcmListenerService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FcmListenerService> {}
  }
}
