package com.fenverex.timr.ui.recording.workingtimerequest;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.ColorHelper;

import g.a.d_2;

import i.a.a;

/**
 * Creates a new RecordingDetailViewModel on every get call and caches nothing itself.
 */
public final class RecordingDetailViewModel_Factory implements d_2<RecordingDetailViewModel> {
  private final a<DatabaseManager> databaseManagerProvider;

  private final a<TimrOfflineAPI> timrOfflineAPIProvider;

  private final a<ColorHelper> colorHelperProvider;

  private final a<WorkingTimeService> workingTimeServiceProvider;

  public RecordingDetailViewModel_Factory(a<DatabaseManager> databaseManagerProvider,
      a<TimrOfflineAPI> timrOfflineAPIProvider, a<ColorHelper> colorHelperProvider,
      a<WorkingTimeService> workingTimeServiceProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.colorHelperProvider = colorHelperProvider;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
  }

  /**
   * Static counterpart of the constructor that takes the four providers in the same order.
   */
  public static RecordingDetailViewModel_Factory create(a<DatabaseManager> databaseManagerProvider,
      a<TimrOfflineAPI> timrOfflineAPIProvider, a<ColorHelper> colorHelperProvider,
      a<WorkingTimeService> workingTimeServiceProvider) {
    return new RecordingDetailViewModel_Factory(databaseManagerProvider, timrOfflineAPIProvider, colorHelperProvider, workingTimeServiceProvider);
  }

  @Override
  public RecordingDetailViewModel get() {
    // Calls each provider's get again for every view model, in constructor parameter order.
    // Whether instances are shared depends on the providers passed in.
    return new RecordingDetailViewModel(databaseManagerProvider.get(), timrOfflineAPIProvider.get(), colorHelperProvider.get(), workingTimeServiceProvider.get());
  }
}
