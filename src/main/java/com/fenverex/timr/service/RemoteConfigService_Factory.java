/*
 * Supplies RemoteConfigService to Dagger: get builds a new service on each call, while create
 * always returns one shared factory.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;

public final class RemoteConfigService_Factory implements Factory<RemoteConfigService> {
  @Override
  public RemoteConfigService get() {
    return newInstance();
  }

  public static RemoteConfigService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigService newInstance() {
    return new RemoteConfigService();
  }

  /**
   * The JVM initialises this holder, and with it INSTANCE, on the first create call.
   */
  private static final class InstanceHolder {
    private static final RemoteConfigService_Factory INSTANCE = new RemoteConfigService_Factory();
  }
}
