package com.fenverex.timr.json.service;

import android.content.Context;

import g.a.d_2;

import h.a.a;

/**
 * Every get() builds a new IdentifierValidationService from a freshly fetched Context.
 */
public final class IdentifierValidationService_Factory implements d_2<IdentifierValidationService> {
  private final a<Context> contextProvider;

  public IdentifierValidationService_Factory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentifierValidationService get() {
    return newInstance(contextProvider.get());
  }

  public static IdentifierValidationService_Factory create(a<Context> contextProvider) {
    return new IdentifierValidationService_Factory(contextProvider);
  }

  /**
   * Static so callers can construct the service without a factory instance.
   */
  public static IdentifierValidationService newInstance(Context context) {
    return new IdentifierValidationService(context);
  }
}
