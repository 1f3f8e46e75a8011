/*
 * Creates IdentifierValidationService objects for dependency injection, passing the Context
 * obtained from its provider. Each get call builds a new service, and newInstance does the
 * construction without needing a factory.
 */
package com.fenverex.timr.json.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentifierValidationService_Factory implements Factory<IdentifierValidationService> {
  private final Provider<Context> contextProvider;

  public IdentifierValidationService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentifierValidationService get() {
    return newInstance(contextProvider.get());
  }

  public static IdentifierValidationService_Factory create(Provider<Context> contextProvider) {
    return new IdentifierValidationService_Factory(contextProvider);
  }

  public static IdentifierValidationService newInstance(Context context) {
    return new IdentifierValidationService(context);
  }
}
