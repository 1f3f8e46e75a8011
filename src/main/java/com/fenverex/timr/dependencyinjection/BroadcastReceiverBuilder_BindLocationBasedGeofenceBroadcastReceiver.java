/*
 * Declares a Dagger subcomponent that injects dependencies into
 * LocationBasedGeofenceBroadcastReceiver and makes it reachable from any component that includes
 * this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * No bindings live here; naming the subcomponent in this annotation is what attaches it to the
 * including component.
 */
@Module(subcomponents = BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver.LocationBasedGeofenceBroadcastReceiverSubcomponent.class)
public abstract class BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver {

  /**
   * Member injector declared for LocationBasedGeofenceBroadcastReceiver; the nested Factory builds it.
   */
  @Subcomponent
  public interface LocationBasedGeofenceBroadcastReceiverSubcomponent extends AndroidInjector<LocationBasedGeofenceBroadcastReceiver> {
    /**
     * The inherited create method takes the receiver instance that the injector is built for.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationBasedGeofenceBroadcastReceiver> {}
  }
}
