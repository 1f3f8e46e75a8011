/*
 * Builds LocationBasedReminderService objects for Dagger. The six Provider fields are captured at
 * construction, and get() asks each of them for a value and passes the results to newInstance,
 * which calls the service constructor. create() is a static shortcut for the constructor.
 * newInstance also lets a caller supply ready-made dependencies without providers. The argument
 * order in every method is preferences, geofencing client, working-time DAO, action-location DAO,
 * project-time DAO, context, and it must match the service constructor.
 */
package com.fenverex.timr.location;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.util.Preferences;

public final class LocationBasedReminderService_Factory implements Factory {
  private final Provider preferencesProvider;

  private final Provider geofencingClientProvider;

  private final Provider workingTimeDaoProvider;

  private final Provider workingTimeActionLocationDaoProvider;

  private final Provider projectTimeDaoProvider;

  private final Provider contextProvider;

  public LocationBasedReminderService_Factory(Provider preferencesProvider,
      Provider geofencingClientProvider, Provider workingTimeDaoProvider,
      Provider workingTimeActionLocationDaoProvider,
      Provider projectTimeDaoProvider, Provider contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.geofencingClientProvider = geofencingClientProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.workingTimeActionLocationDaoProvider = workingTimeActionLocationDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Only stores the providers; no provider is asked for a value until get() runs.
   */
  public static LocationBasedReminderService_Factory create(Provider preferencesProvider,
      Provider geofencingClientProvider, Provider workingTimeDaoProvider,
      Provider workingTimeActionLocationDaoProvider,
      Provider projectTimeDaoProvider, Provider contextProvider) {
    return new LocationBasedReminderService_Factory(preferencesProvider, geofencingClientProvider, workingTimeDaoProvider, workingTimeActionLocationDaoProvider, projectTimeDaoProvider, contextProvider);
  }

  public static LocationBasedReminderService newInstance(Preferences preferences,
      GeofencingClient geofencingClient, WorkingTimeDao workingTimeDao,
      WorkingTimeActionLocationDao workingTimeActionLocationDao, ProjectTimeDao projectTimeDao,
      Context context) {
    return new LocationBasedReminderService(preferences, geofencingClient, workingTimeDao, workingTimeActionLocationDao, projectTimeDao, context);
  }

  @Override
  public LocationBasedReminderService get() {
    // Every call builds a new service and asks each provider again. The providers are raw types,
    // so each result is cast, and a provider that returns a different type fails here with a
    // ClassCastException.
    return newInstance((Preferences) preferencesProvider.get(), (GeofencingClient) geofencingClientProvider.get(), (WorkingTimeDao) workingTimeDaoProvider.get(), (WorkingTimeActionLocationDao) workingTimeActionLocationDaoProvider.get(), (ProjectTimeDao) projectTimeDaoProvider.get(), (Context) contextProvider.get());
  }
}
