/*
 * Supplies WorkingTimeTypeService objects to Dagger from three providers: one for the
 * working-time-type DAO, one for the last-used-info DAO and one for the working-time reduced-entry
 * DAO. get reads the three providers in that order and hands the values to newInstance, which
 * calls the constructor, so each get builds a new service.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;

public final class WorkingTimeTypeService_Factory implements Factory<WorkingTimeTypeService> {
  private final Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final Provider<LastUsedInfoDao> lastUsedInfoDaoProvider;

  private final Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider;

  public WorkingTimeTypeService_Factory(
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<LastUsedInfoDao> lastUsedInfoDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider) {
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.lastUsedInfoDaoProvider = lastUsedInfoDaoProvider;
    this.workingTimeReducedEntryDaoProvider = workingTimeReducedEntryDaoProvider;
  }

  @Override
  public WorkingTimeTypeService get() {
    // If a provider throws, the providers after it are not read and no service is created.
    return newInstance(workingTimeTypeDaoProvider.get(), lastUsedInfoDaoProvider.get(), workingTimeReducedEntryDaoProvider.get());
  }

  public static WorkingTimeTypeService_Factory create(
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<LastUsedInfoDao> lastUsedInfoDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider) {
    return new WorkingTimeTypeService_Factory(workingTimeTypeDaoProvider, lastUsedInfoDaoProvider, workingTimeReducedEntryDaoProvider);
  }

  /**
   * Lets callers build the service from DAOs they already hold, without going through providers.
   */
  public static WorkingTimeTypeService newInstance(WorkingTimeTypeDao workingTimeTypeDao,
      LastUsedInfoDao lastUsedInfoDao, WorkingTimeReducedEntryDao workingTimeReducedEntryDao) {
    return new WorkingTimeTypeService(workingTimeTypeDao, lastUsedInfoDao, workingTimeReducedEntryDao);
  }
}
