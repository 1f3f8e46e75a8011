/*
 * Declares a Dagger subcomponent that injects dependencies into TimrMessageAlarmReceiver and makes
 * it reachable from any component that includes this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.receiver.TimrMessageAlarmReceiver;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * No bindings live here; naming the subcomponent in this annotation is what attaches it to the
 * including component.
 */
@Module(subcomponents = BroadcastReceiverBuilder_BindTimrMessageAlarmReceiver.TimrMessageAlarmReceiverSubcomponent.class)
public abstract class BroadcastReceiverBuilder_BindTimrMessageAlarmReceiver {

  /**
   * Member injector declared for TimrMessageAlarmReceiver; the nested Factory builds it.
   */
  @Subcomponent
  public interface TimrMessageAlarmReceiverSubcomponent extends AndroidInjector<TimrMessageAlarmReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimrMessageAlarmReceiver> {}
  }
}
