package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.data.dao.UserDao;
import com.fenverex.timr.util.Preferences;

/**
 * Builds a TimrApiProvider from Preferences and a UserDao. RefreshStatusService_Factory holds one
 * of these, and every get() here creates a new instance.
 */
public final class TimrApiProvider_Factory implements d_2<TimrApiProvider> {
  private final h_2<Preferences> preferencesProvider;

  private final h_2<UserDao> userDaoProvider;

  public TimrApiProvider_Factory(h_2<Preferences> preferencesProvider,
      h_2<UserDao> userDaoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public TimrApiProvider get() {
    return newInstance(preferencesProvider.get(), userDaoProvider.get());
  }

  public static TimrApiProvider_Factory create(h_2<Preferences> preferencesProvider,
      h_2<UserDao> userDaoProvider) {
    return new TimrApiProvider_Factory(preferencesProvider, userDaoProvider);
  }

  public static TimrApiProvider newInstance(Preferences preferences, UserDao userDao) {
    return new TimrApiProvider(preferences, userDao);
  }
}
