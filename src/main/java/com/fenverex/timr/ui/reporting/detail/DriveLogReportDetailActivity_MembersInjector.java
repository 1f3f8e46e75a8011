/*
 * Sets four fields of a DriveLogReportDetailActivity: a ViewModelFactory, a car mapper, a color
 * helper and a drive log category mapper. Each method just assigns its argument with no checks, so
 * the order of the calls does not matter.
 */
package com.fenverex.timr.ui.reporting.detail;

import com.fenverex.timr.dependencyinjection.ViewModelFactory;
import com.fenverex.timr.mapper.CarMapper;
import com.fenverex.timr.mapper.DriveLogCategoryMapper;
import com.fenverex.timr.util.ColorHelper;

public abstract class DriveLogReportDetailActivity_MembersInjector {
  /**
   * Takes the ViewModelFactory class from the dependencyinjection package rather than the
   * ViewModelProvider.Factory that the dashboard injectors accept.
   */
  public static void injectViewModelFactory(DriveLogReportDetailActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCarMapper(DriveLogReportDetailActivity instance, CarMapper carMapper) {
    instance.carMapper = carMapper;
  }

  public static void injectColorHelper(DriveLogReportDetailActivity instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectDriveLogCategoryMapper(DriveLogReportDetailActivity instance,
      DriveLogCategoryMapper driveLogCategoryMapper) {
    instance.driveLogCategoryMapper = driveLogCategoryMapper;
  }
}
