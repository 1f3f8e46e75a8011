/*
 * Creates SyncService objects for Dagger from thirteen providers. These include the Android
 * Context, the database manager, a LocalBroadcastManager, the API provider, three mappers and
 * several services. The constructor and create only store the providers. get reads all of them and
 * passes the values to newInstance, which calls the SyncService constructor in the same order.
 * Each get builds a new SyncService; whether the Context, the broadcast manager or the other
 * dependencies are shared depends on how their providers are bound.
 */
package com.fenverex.timr.syncservice;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.mapper.DriveLogMapper;
import com.fenverex.timr.mapper.ProjectTimeMapper;
import com.fenverex.timr.mapper.WorkingTimeMapper;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.RefreshStatusService;
import com.fenverex.timr.service.TimrApiProvider;
import com.fenverex.timr.service.UserService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class SyncService_Factory implements Factory<SyncService> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<RefreshStatusService> refreshStatusServiceProvider;

  private final Provider<ReducedRecordsService> reducedRecordsServiceProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Unlike the other fields, this name has no extra Provider suffix. It is still a Dagger
   * Provider, and its get yields a TimrApiProvider, so the call in get passes that object, not
   * this wrapper.
   */
  private final Provider<TimrApiProvider> timrApiProvider;

  private final Provider<WorkingTimeMapper> workingTimeMapperProvider;

  private final Provider<ProjectTimeMapper> projectTimeMapperProvider;

  private final Provider<DriveLogMapper> driveLogMapperProvider;

  private final Provider<LocationListener> locationListenerProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Keeps the providers without reading or checking them, so no dependency is created until get
   * runs. A null provider fails only then, with a NullPointerException.
   */
  public SyncService_Factory(Provider<Context> contextProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RefreshStatusService> refreshStatusServiceProvider,
      Provider<ReducedRecordsService> reducedRecordsServiceProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TimrApiProvider> timrApiProvider,
      Provider<WorkingTimeMapper> workingTimeMapperProvider,
      Provider<ProjectTimeMapper> projectTimeMapperProvider,
      Provider<DriveLogMapper> driveLogMapperProvider,
      Provider<LocationListener> locationListenerProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<UserService> userServiceProvider) {
    this.contextProvider = contextProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.refreshStatusServiceProvider = refreshStatusServiceProvider;
    this.reducedRecordsServiceProvider = reducedRecordsServiceProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.timrApiProvider = timrApiProvider;
    this.workingTimeMapperProvider = workingTimeMapperProvider;
    this.projectTimeMapperProvider = projectTimeMapperProvider;
    this.driveLogMapperProvider = driveLogMapperProvider;
    this.locationListenerProvider = locationListenerProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public SyncService get() {
    // Arguments are evaluated left to right, so the Context provider is read first and the
    // UserService provider last. An exception from one provider stops the remaining reads and
    // leaves no SyncService.
    return newInstance(contextProvider.get(), databaseManagerProvider.get(), refreshStatusServiceProvider.get(), reducedRecordsServiceProvider.get(), localBroadcastManagerProvider.get(), analyticsServiceProvider.get(), timrApiProvider.get(), workingTimeMapperProvider.get(), projectTimeMapperProvider.get(), driveLogMapperProvider.get(), locationListenerProvider.get(), addressServiceProvider.get(), userServiceProvider.get());
  }

  /**
   * Static shortcut to the constructor, taking the parameters in the same order.
   */
  public static SyncService_Factory create(Provider<Context> contextProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RefreshStatusService> refreshStatusServiceProvider,
      Provider<ReducedRecordsService> reducedRecordsServiceProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TimrApiProvider> timrApiProvider,
      Provider<WorkingTimeMapper> workingTimeMapperProvider,
      Provider<ProjectTimeMapper> projectTimeMapperProvider,
      Provider<DriveLogMapper> driveLogMapperProvider,
      Provider<LocationListener> locationListenerProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<UserService> userServiceProvider) {
    return new SyncService_Factory(contextProvider, databaseManagerProvider, refreshStatusServiceProvider, reducedRecordsServiceProvider, localBroadcastManagerProvider, analyticsServiceProvider, timrApiProvider, workingTimeMapperProvider, projectTimeMapperProvider, driveLogMapperProvider, locationListenerProvider, addressServiceProvider, userServiceProvider);
  }

  /**
   * Builds a SyncService from ready values. Both get and direct callers end here, so a change to
   * the SyncService constructor means updating this parameter list and the call below together.
   */
  public static SyncService newInstance(Context context, DatabaseManager databaseManager,
      RefreshStatusService refreshStatusService, ReducedRecordsService reducedRecordsService,
      LocalBroadcastManager localBroadcastManager, AnalyticsService analyticsService,
      TimrApiProvider timrApiProvider, WorkingTimeMapper workingTimeMapper,
      ProjectTimeMapper projectTimeMapper, DriveLogMapper driveLogMapper,
      LocationListener locationListener, AddressService addressService, UserService userService) {
    // Every parameter type is different, so passing an argument in the wrong position does not
    // compile.
    return new SyncService(context, databaseManager, refreshStatusService, reducedRecordsService, localBroadcastManager, analyticsService, timrApiProvider, workingTimeMapper, projectTimeMapper, driveLogMapper, locationListener, addressService, userService);
  }
}
