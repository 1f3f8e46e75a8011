/*
 * Declares a Dagger subcomponent for member injection of NetworkChangedCallback, attached through
 * this module to the installing component.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.receiver.NetworkChangedCallback;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ServiceBuilder_BindNetworkChangedCallback.NetworkChangedCallbackSubcomponent.class)
public abstract class ServiceBuilder_BindNetworkChangedCallback {

  @Subcomponent
  public interface NetworkChangedCallbackSubcomponent extends AndroidInjector<NetworkChangedCallback> {
    /**
     * create takes the callback instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkChangedCallback> {}
  }
}
