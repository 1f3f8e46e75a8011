package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.widget.RecordingsInfoWidgetReceiver;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = WidgetBuilder_BindRecordingsInfoWidgetReceiver.RecordingsInfoWidgetReceiverSubcomponent.class)
public abstract class WidgetBuilder_BindRecordingsInfoWidgetReceiver {

  /**
   * Member injector declared for RecordingsInfoWidgetReceiver; the nested Factory builds it.
   */
  @Subcomponent
  public interface RecordingsInfoWidgetReceiverSubcomponent extends AndroidInjector<RecordingsInfoWidgetReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordingsInfoWidgetReceiver> {}
  }
}
