/*
 * Supplies MultiSelectionViewModel objects through one shared factory. Both get and newInstance
 * build a new view model on every call, with no dependencies to pass in.
 */
package com.fenverex.timr.ui.selection;

import dagger.internal.Factory;

public final class MultiSelectionViewModel_Factory implements Factory<MultiSelectionViewModel> {
  @Override
  public MultiSelectionViewModel get() {
    return newInstance();
  }

  public static MultiSelectionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultiSelectionViewModel newInstance() {
    return new MultiSelectionViewModel();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, and class
   * initialization runs once, so every create call returns the same factory.
   */
  private abstract static class InstanceHolder {
    static final MultiSelectionViewModel_Factory INSTANCE = new MultiSelectionViewModel_Factory();
  }
}
