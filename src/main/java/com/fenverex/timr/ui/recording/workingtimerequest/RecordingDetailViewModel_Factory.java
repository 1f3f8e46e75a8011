/*
 * Builds RecordingDetailViewModel instances for Dagger from four providers. The providers are
 * stored once when the factory is made, and each get() call resolves all four and passes them to a
 * new view model. Nothing is resolved until get() is called.
 */
package com.fenverex.timr.ui.recording.workingtimerequest;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.ColorHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider per constructor argument of RecordingDetailViewModel, in the same order the
 * constructor takes them.
 */
public final class RecordingDetailViewModel_Factory implements Factory<RecordingDetailViewModel> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<TimrOfflineAPI> timrOfflineAPIProvider;

  private final Provider<ColorHelper> colorHelperProvider;

  private final Provider<WorkingTimeService> workingTimeServiceProvider;

  public RecordingDetailViewModel_Factory(Provider<DatabaseManager> databaseManagerProvider,
      Provider<TimrOfflineAPI> timrOfflineAPIProvider, Provider<ColorHelper> colorHelperProvider,
      Provider<WorkingTimeService> workingTimeServiceProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.colorHelperProvider = colorHelperProvider;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
  }

  public static RecordingDetailViewModel_Factory create(Provider<DatabaseManager> databaseManagerProvider,
      Provider<TimrOfflineAPI> timrOfflineAPIProvider, Provider<ColorHelper> colorHelperProvider,
      Provider<WorkingTimeService> workingTimeServiceProvider) {
    // Does the same as the constructor; Dagger wiring uses this static entry point.
    return new RecordingDetailViewModel_Factory(databaseManagerProvider, timrOfflineAPIProvider, colorHelperProvider, workingTimeServiceProvider);
  }

  /**
   * Each call builds a new view model, so callers should not expect the same instance twice.
   * Whether the dependencies are shared depends on the providers.
   */
  @Override
  public RecordingDetailViewModel get() {
    return new RecordingDetailViewModel(databaseManagerProvider.get(), timrOfflineAPIProvider.get(), colorHelperProvider.get(), workingTimeServiceProvider.get());
  }
}
