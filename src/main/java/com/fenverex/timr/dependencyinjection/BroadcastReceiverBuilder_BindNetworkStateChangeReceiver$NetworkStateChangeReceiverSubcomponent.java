/*
 * Declares a Dagger subcomponent that injects dependencies into a NetworkStateChangeReceiver, with
 * a factory that creates the injector for a given receiver instance.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.receiver.NetworkStateChangeReceiver;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BroadcastReceiverBuilder_BindNetworkStateChangeReceiver$NetworkStateChangeReceiverSubcomponent extends AndroidInjector<NetworkStateChangeReceiver> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<NetworkStateChangeReceiver> {}
}
