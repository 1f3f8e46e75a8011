/*
 * Supplies CombinedNoWorkingTimeRunningErrorViewModel objects through Dagger's Factory interface.
 * The view model needs no dependencies, so create() always hands back one shared factory, while
 * get() builds a new view model on every call.
 */
package com.fenverex.timr.ui.combinedrecording.actions.error;

import dagger.internal.Factory;

public final class CombinedNoWorkingTimeRunningErrorViewModel_Factory implements Factory {
  @Override
  public CombinedNoWorkingTimeRunningErrorViewModel get() {
    return newInstance();
  }

  public static CombinedNoWorkingTimeRunningErrorViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CombinedNoWorkingTimeRunningErrorViewModel newInstance() {
    return new CombinedNoWorkingTimeRunningErrorViewModel();
  }

  /**
   * The nested holder class defers building the shared factory until create() first reads
   * INSTANCE, relying on the JVM's lazy class initialization.
   */
  private abstract static class InstanceHolder {
    static final CombinedNoWorkingTimeRunningErrorViewModel_Factory INSTANCE = new CombinedNoWorkingTimeRunningErrorViewModel_Factory();
  }
}
