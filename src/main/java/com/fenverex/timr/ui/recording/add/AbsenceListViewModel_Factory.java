package com.fenverex.timr.ui.recording.add;

import android.content.Context;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.sql.DatabaseManager;

import g.a.d_2;

import h.a.a;

/**
 * Builds a new AbsenceListViewModel on every get call, reading all four providers again each time.
 */
public final class AbsenceListViewModel_Factory implements d_2<AbsenceListViewModel> {
  private final a<TimrOfflineAPI> timrOfflineAPIProvider;

  private final a<DatabaseManager> databaseManagerProvider;

  private final a<PermissionService> permissionServiceProvider;

  private final a<Context> contextProvider;

  public AbsenceListViewModel_Factory(a<TimrOfflineAPI> timrOfflineAPIProvider,
      a<DatabaseManager> databaseManagerProvider,
      a<PermissionService> permissionServiceProvider, a<Context> contextProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AbsenceListViewModel get() {
    // The provider order must match the newInstance parameters: offline API, database manager,
    // permission service, then context.
    return newInstance(timrOfflineAPIProvider.get(), databaseManagerProvider.get(), permissionServiceProvider.get(), contextProvider.get());
  }

  public static AbsenceListViewModel_Factory create(
      a<TimrOfflineAPI> timrOfflineAPIProvider,
      a<DatabaseManager> databaseManagerProvider,
      a<PermissionService> permissionServiceProvider, a<Context> contextProvider) {
    return new AbsenceListViewModel_Factory(timrOfflineAPIProvider, databaseManagerProvider, permissionServiceProvider, contextProvider);
  }

  /**
   * Lets callers construct the view model directly when the four dependencies are already at hand,
   * without going through providers.
   */
  public static AbsenceListViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      DatabaseManager databaseManager, PermissionService permissionService, Context applicationContext) {
    return new AbsenceListViewModel(timrOfflineAPI, databaseManager, permissionService, applicationContext);
  }
}
