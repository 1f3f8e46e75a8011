package com.fenverex.timr.ui.combinedrecording.recording;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.data.dao.TaskDao;

public final class CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory implements d_2 {
  private final h_2 taskDaoProvider;

  public CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory(h_2 taskDaoProvider) {
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public CombinedSelectWorkingTimeTypeAndTaskViewModel get() {
    // The provider is queried on each get(), not once. The cast throws ClassCastException if the
    // provider supplies a non-TaskDao.
    return newInstance((TaskDao) taskDaoProvider.get());
  }

  public static CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory create(
      h_2 taskDaoProvider) {
    return new CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory(taskDaoProvider);
  }

  public static CombinedSelectWorkingTimeTypeAndTaskViewModel newInstance(TaskDao taskDao) {
    return new CombinedSelectWorkingTimeTypeAndTaskViewModel(taskDao);
  }
}
