package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for RecordingsInfoWidgetReceiver; the nested Factory builds it.
 */
public interface WidgetBuilder_BindRecordingsInfoWidgetReceiver$RecordingsInfoWidgetReceiverSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
