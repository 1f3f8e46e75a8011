/*
 * Builds AbsenceListViewModel objects for Dagger. The factory holds one Provider per constructor
 * argument, and each get asks every provider for a value and passes the four results to
 * newInstance. create is the static entry point for building the factory, while newInstance lets
 * callers that already hold the dependencies construct the view model directly.
 */
package com.fenverex.timr.ui.recording.add;

import android.content.Context;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.sql.DatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbsenceListViewModel_Factory implements Factory<AbsenceListViewModel> {
  private final Provider<TimrOfflineAPI> timrOfflineAPIProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<PermissionService> permissionServiceProvider;

  private final Provider<Context> contextProvider;

  public AbsenceListViewModel_Factory(Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<PermissionService> permissionServiceProvider, Provider<Context> contextProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AbsenceListViewModel get() {
    // The providers are queried again on every call, so whether dependencies are shared depends on
    // how each provider was scoped. A new view model is returned each time.
    return newInstance(timrOfflineAPIProvider.get(), databaseManagerProvider.get(), permissionServiceProvider.get(), contextProvider.get());
  }

  public static AbsenceListViewModel_Factory create(
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<PermissionService> permissionServiceProvider, Provider<Context> contextProvider) {
    return new AbsenceListViewModel_Factory(timrOfflineAPIProvider, databaseManagerProvider, permissionServiceProvider, contextProvider);
  }

  /**
   * The Context argument is passed through as the view model's application context.
   */
  public static AbsenceListViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      DatabaseManager databaseManager, PermissionService permissionService, Context applicationContext) {
    return new AbsenceListViewModel(timrOfflineAPI, databaseManager, permissionService, applicationContext);
  }
}
