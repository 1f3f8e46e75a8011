/*
 * Creates PresenceBoardFilterViewModel objects for Dagger from three untyped providers for
 * Preferences, a GroupDao and an AnalyticsService. The constructor or create stores them. Each get
 * resolves all three, casts them, and passes them positionally to newInstance, which calls the
 * view model constructor.
 */
package com.fenverex.timr.ui.presenceboard;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.GroupDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public final class PresenceBoardFilterViewModel_Factory implements Factory {
  private final Provider preferencesProvider;

  private final Provider groupDaoProvider;

  private final Provider analyticsServiceProvider;

  /**
   * Provider order here must match the casts in get, because raw providers given in swapped
   * positions still compile.
   */
  public PresenceBoardFilterViewModel_Factory(Provider preferencesProvider,
      Provider groupDaoProvider, Provider analyticsServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PresenceBoardFilterViewModel get() {
    // Every call asks each provider again and returns a new view model. A mismatched provider
    // fails here with ClassCastException.
    return newInstance((Preferences) preferencesProvider.get(), (GroupDao) groupDaoProvider.get(), (AnalyticsService) analyticsServiceProvider.get());
  }

  public static PresenceBoardFilterViewModel_Factory create(Provider preferencesProvider,
      Provider groupDaoProvider, Provider analyticsServiceProvider) {
    return new PresenceBoardFilterViewModel_Factory(preferencesProvider, groupDaoProvider, analyticsServiceProvider);
  }

  /**
   * Lets callers with resolved dependencies build the view model without providers.
   */
  public static PresenceBoardFilterViewModel newInstance(Preferences preferences, GroupDao groupDao,
      AnalyticsService analyticsService) {
    return new PresenceBoardFilterViewModel(preferences, groupDao, analyticsService);
  }
}
