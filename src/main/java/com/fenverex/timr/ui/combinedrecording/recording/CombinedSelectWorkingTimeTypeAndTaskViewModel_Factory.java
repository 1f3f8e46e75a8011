/*
 * Builds CombinedSelectWorkingTimeTypeAndTaskViewModel objects for Dagger, handing each one a
 * TaskDao. The factory holds a Provider rather than the DAO itself, so every get() asks the
 * provider again.
 */
package com.fenverex.timr.ui.combinedrecording.recording;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.TaskDao;

public final class CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory implements Factory {
  private final Provider taskDaoProvider;

  public CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory(Provider taskDaoProvider) {
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public CombinedSelectWorkingTimeTypeAndTaskViewModel get() {
    // The provider is untyped, so the cast throws ClassCastException if it yields anything other
    // than a TaskDao.
    return newInstance((TaskDao) taskDaoProvider.get());
  }

  public static CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory create(
      Provider taskDaoProvider) {
    return new CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory(taskDaoProvider);
  }

  public static CombinedSelectWorkingTimeTypeAndTaskViewModel newInstance(TaskDao taskDao) {
    return new CombinedSelectWorkingTimeTypeAndTaskViewModel(taskDao);
  }
}
