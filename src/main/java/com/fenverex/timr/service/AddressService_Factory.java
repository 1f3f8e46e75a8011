package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

import android.content.Context;

import com.fenverex.timr.util.Preferences;

/**
 * Holders are only stored here; each get() asks both again and builds a new AddressService,
 * context first, then preferences.
 */
public final class AddressService_Factory implements d_2<AddressService> {
  private final h_2<Context> contextProvider;

  private final h_2<Preferences> preferencesProvider;

  public AddressService_Factory(h_2<Context> contextProvider,
      h_2<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AddressService get() {
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static AddressService_Factory create(h_2<Context> contextProvider,
      h_2<Preferences> preferencesProvider) {
    return new AddressService_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Builds straight from ready values, without touching any holder.
   */
  public static AddressService newInstance(Context context, Preferences preferences) {
    return new AddressService(context, preferences);
  }
}
