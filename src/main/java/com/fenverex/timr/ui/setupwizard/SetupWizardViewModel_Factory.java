/*
 * Builds SetupWizardViewModel objects for Dagger from nine dependency providers. The constructor,
 * or create, only stores the providers. Each get call then asks every provider for a value, casts
 * it to the expected type, and passes all nine to newInstance, which calls the view-model
 * constructor in that same argument order. Because get queries the providers on every call,
 * whether two view models share a dependency depends on how each provider is scoped, not on this
 * factory.
 */
package com.fenverex.timr.ui.setupwizard;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.SetupWizardAPI;
import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.RefreshStatusService;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.Preferences;

public final class SetupWizardViewModel_Factory implements Factory<SetupWizardViewModel> {
  /**
   * The providers are held as raw types, so their values come back as Object and must be cast in
   * get. A provider that yields the wrong type fails there with a ClassCastException.
   */
  private final Provider timrOfflineAPIProvider;

  private final Provider setupWizardAPIProvider;

  private final Provider analyticsServiceProvider;

  private final Provider refreshStatusServiceProvider;

  private final Provider reducedRecordsServiceProvider;

  private final Provider timrMessageServiceProvider;

  private final Provider preferencesProvider;

  private final Provider workingTimeServiceProvider;

  private final Provider projectTimeServiceProvider;

  /**
   * The constructor stores the providers without calling them, so no dependency is resolved until
   * the first get.
   */
  public SetupWizardViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider setupWizardAPIProvider, Provider analyticsServiceProvider,
      Provider refreshStatusServiceProvider,
      Provider reducedRecordsServiceProvider,
      Provider timrMessageServiceProvider, Provider preferencesProvider,
      Provider workingTimeServiceProvider,
      Provider projectTimeServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.setupWizardAPIProvider = setupWizardAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.refreshStatusServiceProvider = refreshStatusServiceProvider;
    this.reducedRecordsServiceProvider = reducedRecordsServiceProvider;
    this.timrMessageServiceProvider = timrMessageServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
    this.projectTimeServiceProvider = projectTimeServiceProvider;
  }

  @Override
  public SetupWizardViewModel get() {
    // Each provider is queried once per call, in constructor-parameter order. The nine target
    // types all differ, so if providers and casts get out of step, the mistake shows up as a
    // ClassCastException here and not as a wrongly wired view model. Any change to the view-model
    // constructor must update this list, the fields and newInstance together.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(),
        (SetupWizardAPI) setupWizardAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (RefreshStatusService) refreshStatusServiceProvider.get(), (ReducedRecordsService) reducedRecordsServiceProvider.get(), (TimrMessageService) timrMessageServiceProvider.get(), (Preferences) preferencesProvider.get(), (WorkingTimeService) workingTimeServiceProvider.get(), (ProjectTimeService) projectTimeServiceProvider.get());
  }

  /**
   * This static alternative to the constructor takes the same parameter order and returns a new
   * factory on each call, unlike the no-argument factories, which return a shared instance.
   */
  public static SetupWizardViewModel_Factory create(Provider timrOfflineAPIProvider,
      Provider setupWizardAPIProvider, Provider analyticsServiceProvider,
      Provider refreshStatusServiceProvider,
      Provider reducedRecordsServiceProvider,
      Provider timrMessageServiceProvider, Provider preferencesProvider,
      Provider workingTimeServiceProvider,
      Provider projectTimeServiceProvider) {
    return new SetupWizardViewModel_Factory(timrOfflineAPIProvider, setupWizardAPIProvider, analyticsServiceProvider, refreshStatusServiceProvider, reducedRecordsServiceProvider, timrMessageServiceProvider, preferencesProvider, workingTimeServiceProvider, projectTimeServiceProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build the view model directly, skipping
   * the providers and casts. No argument is checked for null here.
   */
  public static SetupWizardViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      SetupWizardAPI setupWizardAPI, AnalyticsService analyticsService,
      RefreshStatusService refreshStatusService, ReducedRecordsService reducedRecordsService,
      TimrMessageService timrMessageService, Preferences preferences,
      WorkingTimeService workingTimeService, ProjectTimeService projectTimeService) {
    return new SetupWizardViewModel(timrOfflineAPI, setupWizardAPI, analyticsService, refreshStatusService, reducedRecordsService, timrMessageService, preferences, workingTimeService, projectTimeService);
  }
}
