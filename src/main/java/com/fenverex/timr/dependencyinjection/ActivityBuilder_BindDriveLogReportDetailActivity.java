/*
 * Registers DriveLogReportDetailActivitySubcomponent as a child of whatever component includes
 * this module, so dagger.android can inject DriveLogReportDetailActivity.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindDriveLogReportDetailActivity.DriveLogReportDetailActivitySubcomponent.class)
public abstract class ActivityBuilder_BindDriveLogReportDetailActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface DriveLogReportDetailActivitySubcomponent extends AndroidInjector<DriveLogReportDetailActivity> {
    /**
     * Dagger writes the implementation; create takes the activity instance and returns an injector
     * for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DriveLogReportDetailActivity> {}
  }
}
