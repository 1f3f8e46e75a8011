/*
 * Declares a Dagger subcomponent that injects dependencies into WorkingTimeReportDetailActivity
 * and makes it available to any component that includes this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The module holds no bindings of its own; listing the subcomponent here is what attaches it to
 * the including component.
 */
@Module(subcomponents = ActivityBuilder_BindWorkingTimeReportDetailActivity.WorkingTimeReportDetailActivitySubcomponent.class)
public abstract class ActivityBuilder_BindWorkingTimeReportDetailActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface WorkingTimeReportDetailActivitySubcomponent extends AndroidInjector<WorkingTimeReportDetailActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkingTimeReportDetailActivity> {}
  }
}
