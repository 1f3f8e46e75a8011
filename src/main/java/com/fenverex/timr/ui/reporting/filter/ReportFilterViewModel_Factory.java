/*
 * Produces ReportFilterViewModel instances from providers of the Android Context, Preferences and
 * the DAOs for working-time types, users, cars and tasks. get draws one value from each provider,
 * casts it and forwards all six to newInstance, which calls the view model constructor with them
 * in the same order. create is a static shortcut for the constructor.
 */
package com.fenverex.timr.ui.reporting.filter;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.UserDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.util.Preferences;

public final class ReportFilterViewModel_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider preferencesProvider;

  private final Provider workingTimeTypeDaoProvider;

  private final Provider userDaoProvider;

  private final Provider carDaoProvider;

  private final Provider taskDaoProvider;

  /**
   * Keeps the six providers as given, without validating them; a problem with any of them shows up
   * only when get asks it for a value.
   */
  public ReportFilterViewModel_Factory(Provider contextProvider,
      Provider preferencesProvider,
      Provider workingTimeTypeDaoProvider,
      Provider userDaoProvider, Provider carDaoProvider,
      Provider taskDaoProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.carDaoProvider = carDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public ReportFilterViewModel get() {
    // Returns a fresh view model on each call; whether the Context and DAOs are shared between
    // calls depends only on the providers passed in.
    return newInstance((Context) this.contextProvider.get(),
        (Preferences) this.preferencesProvider.get(), (WorkingTimeTypeDao) this.workingTimeTypeDaoProvider.get(), (UserDao) this.userDaoProvider.get(), (CarDao) this.carDaoProvider.get(), (TaskDao) this.taskDaoProvider.get());
  }

  public static ReportFilterViewModel_Factory create(
      Provider contextProvider,
      Provider preferencesProvider,
      Provider workingTimeTypeDaoProvider,
      Provider userDaoProvider, Provider carDaoProvider,
      Provider taskDaoProvider) {
    return new ReportFilterViewModel_Factory(contextProvider, preferencesProvider, workingTimeTypeDaoProvider, userDaoProvider, carDaoProvider, taskDaoProvider);
  }

  /**
   * Usable without providers, for example to build the view model by hand with a specific Context.
   */
  public static ReportFilterViewModel newInstance(Context context, Preferences preferences,
      WorkingTimeTypeDao workingTimeTypeDao, UserDao userDao, CarDao carDao, TaskDao taskDao) {
    return new ReportFilterViewModel(context, preferences, workingTimeTypeDao, userDao, carDao, taskDao);
  }
}
