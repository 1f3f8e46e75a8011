/*
 * Builds AddressService objects for Dagger: the two providers are held from construction, and each
 * get() asks them for a Context and a Preferences and passes both straight to the AddressService
 * constructor, so every call yields a new service.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.util.Preferences;

public final class AddressService_Factory implements Factory<AddressService> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  public AddressService_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Providers are read left to right, Context first; if either get() throws, no service is made.
   */
  @Override
  public AddressService get() {
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static AddressService_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new AddressService_Factory(contextProvider, preferencesProvider);
  }

  public static AddressService newInstance(Context context, Preferences preferences) {
    return new AddressService(context, preferences);
  }
}
