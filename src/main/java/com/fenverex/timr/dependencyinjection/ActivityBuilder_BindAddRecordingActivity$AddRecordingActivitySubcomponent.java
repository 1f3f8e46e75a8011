/*
 * Declares a Dagger subcomponent that injects dependencies into an AddRecordingActivity, with a
 * factory that creates the injector for a given activity instance.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.activity.AddRecordingActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ActivityBuilder_BindAddRecordingActivity$AddRecordingActivitySubcomponent extends AndroidInjector<AddRecordingActivity> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AddRecordingActivity> {}
}
