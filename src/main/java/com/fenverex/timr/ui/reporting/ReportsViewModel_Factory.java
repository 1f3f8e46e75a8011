/*
 * Builds ReportsViewModel objects for Dagger from three providers: preferences, permission service
 * and car data access. The constructor and create only store the providers. Each get call takes
 * one value from every provider, casts it, and passes the values to newInstance. Nothing is
 * created until get runs.
 */
package com.fenverex.timr.ui.reporting;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

public final class ReportsViewModel_Factory implements Factory {
  private final Provider preferencesProvider;

  private final Provider permissionServiceProvider;

  /**
   * This is the only data access object among these factories. It is passed third to the view
   * model.
   */
  private final Provider carDaoProvider;

  public ReportsViewModel_Factory(Provider preferencesProvider,
      Provider permissionServiceProvider, Provider carDaoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.carDaoProvider = carDaoProvider;
  }

  public static ReportsViewModel_Factory create(Provider preferencesProvider,
      Provider permissionServiceProvider, Provider carDaoProvider) {
    return new ReportsViewModel_Factory(preferencesProvider, permissionServiceProvider, carDaoProvider);
  }

  public static ReportsViewModel newInstance(Preferences preferences,
      PermissionService permissionService, CarDao carDao) {
    return new ReportsViewModel(preferences, permissionService, carDao);
  }

  @Override
  public ReportsViewModel get() {
    // Each call returns a new view model. A provider that yields another type throws
    // ClassCastException at its cast.
    return newInstance(((Preferences) preferencesProvider.get()), ((PermissionService) permissionServiceProvider.get()), ((CarDao) carDaoProvider.get()));
  }
}
