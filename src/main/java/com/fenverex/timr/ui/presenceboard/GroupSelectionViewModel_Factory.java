/*
 * Creates GroupSelectionViewModel objects for Dagger. It keeps a single untyped GroupDao provider
 * and resolves it on every get before delegating to newInstance.
 */
package com.fenverex.timr.ui.presenceboard;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.GroupDao;

public final class GroupSelectionViewModel_Factory implements Factory {
  private final Provider groupDaoProvider;

  public GroupSelectionViewModel_Factory(Provider groupDaoProvider) {
    this.groupDaoProvider = groupDaoProvider;
  }

  @Override
  public GroupSelectionViewModel get() {
    // Each call builds a new view model. A provider that yields anything other than a GroupDao
    // fails here with ClassCastException.
    return newInstance((GroupDao) groupDaoProvider.get());
  }

  public static GroupSelectionViewModel_Factory create(Provider groupDaoProvider) {
    return new GroupSelectionViewModel_Factory(groupDaoProvider);
  }

  public static GroupSelectionViewModel newInstance(GroupDao groupDao) {
    return new GroupSelectionViewModel(groupDao);
  }
}
