/*
 * Wraps a single LastUsedInfoDao provider: get() resolves the Dao and constructs a new
 * LastUsedInfoService around it, and create() and newInstance() offer the same path with and
 * without the provider.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.LastUsedInfoDao;

public final class LastUsedInfoService_Factory implements Factory<LastUsedInfoService> {
  private final Provider<LastUsedInfoDao> lastUsedInfoDaoProvider;

  public LastUsedInfoService_Factory(
      Provider<LastUsedInfoDao> lastUsedInfoDaoProvider) {
    this.lastUsedInfoDaoProvider = lastUsedInfoDaoProvider;
  }

  /**
   * Nothing is cached, so repeated calls return distinct service objects.
   */
  @Override
  public LastUsedInfoService get() {
    return newInstance(lastUsedInfoDaoProvider.get());
  }

  public static LastUsedInfoService_Factory create(
      Provider<LastUsedInfoDao> lastUsedInfoDaoProvider) {
    return new LastUsedInfoService_Factory(lastUsedInfoDaoProvider);
  }

  public static LastUsedInfoService newInstance(LastUsedInfoDao lastUsedInfoDao) {
    return new LastUsedInfoService(lastUsedInfoDao);
  }
}
