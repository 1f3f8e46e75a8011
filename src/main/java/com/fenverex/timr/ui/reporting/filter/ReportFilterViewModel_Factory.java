package com.fenverex.timr.ui.reporting.filter;

import L8.d_2;
import L8.h_2;

import android.content.Context;

import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.UserDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.util.Preferences;

/**
 * Creates a new ReportFilterViewModel on every get(). The Context comes from its own provider,
 * like any other dependency.
 */
public final class ReportFilterViewModel_Factory implements d_2 {
  private final h_2 contextProvider;

  private final h_2 preferencesProvider;

  private final h_2 workingTimeTypeDaoProvider;

  private final h_2 userDaoProvider;

  private final h_2 carDaoProvider;

  private final h_2 taskDaoProvider;

  /**
   * The parameters all have the same type, so nothing checks their order until get() casts each
   * result. Keep it aligned with newInstance.
   */
  public ReportFilterViewModel_Factory(h_2 contextProvider,
      h_2 preferencesProvider,
      h_2 workingTimeTypeDaoProvider,
      h_2 userDaoProvider, h_2 carDaoProvider,
      h_2 taskDaoProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.carDaoProvider = carDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public ReportFilterViewModel get() {
    // A provider that yields the wrong type fails here with a ClassCastException.
    return newInstance((Context) this.contextProvider.get(),
        (Preferences) this.preferencesProvider.get(), (WorkingTimeTypeDao) this.workingTimeTypeDaoProvider.get(), (UserDao) this.userDaoProvider.get(), (CarDao) this.carDaoProvider.get(), (TaskDao) this.taskDaoProvider.get());
  }

  public static ReportFilterViewModel_Factory create(
      h_2 contextProvider,
      h_2 preferencesProvider,
      h_2 workingTimeTypeDaoProvider,
      h_2 userDaoProvider, h_2 carDaoProvider,
      h_2 taskDaoProvider) {
    return new ReportFilterViewModel_Factory(contextProvider, preferencesProvider, workingTimeTypeDaoProvider, userDaoProvider, carDaoProvider, taskDaoProvider);
  }

  /**
   * Lets callers pass dependencies they already hold, bypassing the providers.
   */
  public static ReportFilterViewModel newInstance(Context context, Preferences preferences,
      WorkingTimeTypeDao workingTimeTypeDao, UserDao userDao, CarDao carDao, TaskDao taskDao) {
    return new ReportFilterViewModel(context, preferences, workingTimeTypeDao, userDao, carDao, taskDao);
  }
}
