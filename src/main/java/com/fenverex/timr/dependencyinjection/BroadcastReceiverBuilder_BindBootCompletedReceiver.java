/*
 * Declares a Dagger subcomponent that injects dependencies into BootCompletedReceiver and makes it
 * reachable from any component that includes this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.receiver.BootCompletedReceiver;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * No bindings live here; naming the subcomponent in this annotation is what attaches it to the
 * including component.
 */
@Module(subcomponents = BroadcastReceiverBuilder_BindBootCompletedReceiver.BootCompletedReceiverSubcomponent.class)
public abstract class BroadcastReceiverBuilder_BindBootCompletedReceiver {

  /**
   * Member injector declared for BootCompletedReceiver; the nested Factory builds it.
   */
  @Subcomponent
  public interface BootCompletedReceiverSubcomponent extends AndroidInjector<BootCompletedReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BootCompletedReceiver> {}
  }
}
