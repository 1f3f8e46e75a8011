/*
 * Installing this module declares DriveLogActivitySubcomponent beneath the including component,
 * which gives dagger.android a way to build an injector for DriveLogActivity.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindDriveLogActivity.DriveLogActivitySubcomponent.class)
public abstract class ActivityBuilder_BindDriveLogActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface DriveLogActivitySubcomponent extends AndroidInjector<DriveLogActivity> {
    /**
     * Implemented by Dagger; create accepts the DriveLogActivity to be injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DriveLogActivity> {}
  }
}
