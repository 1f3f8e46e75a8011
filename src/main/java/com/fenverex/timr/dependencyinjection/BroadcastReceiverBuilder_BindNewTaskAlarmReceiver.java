/*
 * Declares a Dagger subcomponent that injects dependencies into NewlyAssignedTaskAlarmReceiver and
 * makes it reachable from any component that includes this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.receiver.NewlyAssignedTaskAlarmReceiver;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * No bindings live here; naming the subcomponent in this annotation is what attaches it to the
 * including component.
 */
@Module(subcomponents = BroadcastReceiverBuilder_BindNewTaskAlarmReceiver.NewlyAssignedTaskAlarmReceiverSubcomponent.class)
public abstract class BroadcastReceiverBuilder_BindNewTaskAlarmReceiver {

  /**
   * Member injector declared for NewlyAssignedTaskAlarmReceiver; the nested Factory builds it.
   */
  @Subcomponent
  public interface NewlyAssignedTaskAlarmReceiverSubcomponent extends AndroidInjector<NewlyAssignedTaskAlarmReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewlyAssignedTaskAlarmReceiver> {}
  }
}
