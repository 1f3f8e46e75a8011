package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.widget.RecordingsActionWidgetReceiver;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = WidgetBuilder_BindWidgetActionReceiver.RecordingsActionWidgetReceiverSubcomponent.class)
public abstract class WidgetBuilder_BindWidgetActionReceiver {

  /**
   * Dagger subcomponent whose Factory builds the AndroidInjector for this binding.
   */
  @Subcomponent
  public interface RecordingsActionWidgetReceiverSubcomponent extends AndroidInjector<RecordingsActionWidgetReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordingsActionWidgetReceiver> {}
  }
}
