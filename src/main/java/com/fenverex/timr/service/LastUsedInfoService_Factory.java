package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.data.dao.LastUsedInfoDao;

/**
 * Single dependency: each get() reads the DAO holder again and wraps the result in a new
 * LastUsedInfoService, so no instance is reused here.
 */
public final class LastUsedInfoService_Factory implements d_2<LastUsedInfoService> {
  private final h_2<LastUsedInfoDao> lastUsedInfoDaoProvider;

  public LastUsedInfoService_Factory(
      h_2<LastUsedInfoDao> lastUsedInfoDaoProvider) {
    this.lastUsedInfoDaoProvider = lastUsedInfoDaoProvider;
  }

  @Override
  public LastUsedInfoService get() {
    return newInstance(lastUsedInfoDaoProvider.get());
  }

  public static LastUsedInfoService_Factory create(
      h_2<LastUsedInfoDao> lastUsedInfoDaoProvider) {
    return new LastUsedInfoService_Factory(lastUsedInfoDaoProvider);
  }

  public static LastUsedInfoService newInstance(LastUsedInfoDao lastUsedInfoDao) {
    return new LastUsedInfoService(lastUsedInfoDao);
  }
}
