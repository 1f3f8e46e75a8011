/*
 * Declares a Dagger subcomponent that injects dependencies into RecordChangedReceiver and makes it
 * reachable from any component that includes this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.receiver.RecordChangedReceiver;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * No bindings live here; naming the subcomponent in this annotation is what attaches it to the
 * including component.
 */
@Module(subcomponents = BroadcastReceiverBuilder_BindRecordChangedReceiver.RecordChangedReceiverSubcomponent.class)
public abstract class BroadcastReceiverBuilder_BindRecordChangedReceiver {

  /**
   * Member injector declared for RecordChangedReceiver; the nested Factory builds it.
   */
  @Subcomponent
  public interface RecordChangedReceiverSubcomponent extends AndroidInjector<RecordChangedReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordChangedReceiver> {}
  }
}
