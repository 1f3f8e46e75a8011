/*
 * A Dagger factory for NotificationController. It keeps six untyped providers and, on each `get`,
 * asks every one for a value and passes them in a fixed order to the constructor, which builds a
 * new controller. The static `create` wraps providers, and `newInstance` builds a controller
 * directly from ready values.
 */
package com.fenverex.timr.notifications;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

public final class NotificationController_Factory implements Factory<NotificationController> {
  /**
   * The providers are raw types, so each value is cast in `get`. A provider that hands over the
   * wrong type fails only at that cast.
   */
  private final Provider contextProvider;

  private final Provider workingTimeDaoProvider;

  private final Provider projectTimeDaoProvider;

  private final Provider driveLogDaoProvider;

  private final Provider preferencesProvider;

  private final Provider permissionServiceProvider;

  public NotificationController_Factory(Provider contextProvider,
      Provider workingTimeDaoProvider, Provider projectTimeDaoProvider,
      Provider driveLogDaoProvider, Provider preferencesProvider,
      Provider permissionServiceProvider) {
    this.contextProvider = contextProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.driveLogDaoProvider = driveLogDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  @Override
  public NotificationController get() {
    // Every call asks each provider again and casts the results in constructor order: context,
    // working time DAO, project time DAO, drive log DAO, preferences, permission service.
    return newInstance((Context) contextProvider.get(), (WorkingTimeDao) workingTimeDaoProvider.get(), (ProjectTimeDao) projectTimeDaoProvider.get(), (DriveLogDao) driveLogDaoProvider.get(), (Preferences) preferencesProvider.get(), (PermissionService) permissionServiceProvider.get());
  }

  public static NotificationController_Factory create(Provider contextProvider,
      Provider workingTimeDaoProvider, Provider projectTimeDaoProvider,
      Provider driveLogDaoProvider, Provider preferencesProvider,
      Provider permissionServiceProvider) {
    // Arguments must stay in the same order as the constructor, because all six share the raw
    // Provider type and the compiler cannot catch a swap.
    return new NotificationController_Factory(contextProvider, workingTimeDaoProvider, projectTimeDaoProvider, driveLogDaoProvider, preferencesProvider, permissionServiceProvider);
  }

  public static NotificationController newInstance(Context context, WorkingTimeDao workingTimeDao,
      ProjectTimeDao projectTimeDao, DriveLogDao driveLogDao, Preferences preferences,
      PermissionService permissionService) {
    // Skips the providers entirely, so callers that already hold the dependencies can build a
    // controller.
    return new NotificationController(context, workingTimeDao, projectTimeDao, driveLogDao, preferences, permissionService);
  }
}
