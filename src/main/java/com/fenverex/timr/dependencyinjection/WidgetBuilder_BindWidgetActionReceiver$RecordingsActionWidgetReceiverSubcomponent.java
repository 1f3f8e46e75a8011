package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent whose Factory builds the AndroidInjector for this binding.
 */
public interface WidgetBuilder_BindWidgetActionReceiver$RecordingsActionWidgetReceiverSubcomponent extends AndroidInjector {
    interface Factory extends AndroidInjector.Factory {}
}
