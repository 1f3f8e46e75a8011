/*
 * Produces TimrApiProvider objects from Preferences and UserDao providers. These are resolved only
 * in get() and forwarded to the TimrApiProvider constructor through newInstance.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.UserDao;
import com.fenverex.timr.util.Preferences;

public final class TimrApiProvider_Factory implements Factory<TimrApiProvider> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserDao> userDaoProvider;

  public TimrApiProvider_Factory(Provider<Preferences> preferencesProvider,
      Provider<UserDao> userDaoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public TimrApiProvider get() {
    // There is no caching: two get() calls give two TimrApiProvider objects, each holding whatever
    // Preferences and UserDao the providers return at that time.
    return newInstance(preferencesProvider.get(), userDaoProvider.get());
  }

  public static TimrApiProvider_Factory create(Provider<Preferences> preferencesProvider,
      Provider<UserDao> userDaoProvider) {
    return new TimrApiProvider_Factory(preferencesProvider, userDaoProvider);
  }

  public static TimrApiProvider newInstance(Preferences preferences, UserDao userDao) {
    return new TimrApiProvider(preferences, userDao);
  }
}
