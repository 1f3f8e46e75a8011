/*
 * Supplies SingleSelectionViewModel objects through one shared factory. Both get and newInstance
 * build a new view model on every call, with no dependencies to pass in.
 */
package com.fenverex.timr.ui.selection;

import dagger.internal.Factory;

public final class SingleSelectionViewModel_Factory implements Factory<SingleSelectionViewModel> {
  @Override
  public SingleSelectionViewModel get() {
    return newInstance();
  }

  public static SingleSelectionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SingleSelectionViewModel newInstance() {
    return new SingleSelectionViewModel();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, and class
   * initialization runs once, so every create call returns the same factory.
   */
  private abstract static class InstanceHolder {
    static final SingleSelectionViewModel_Factory INSTANCE = new SingleSelectionViewModel_Factory();
  }
}
