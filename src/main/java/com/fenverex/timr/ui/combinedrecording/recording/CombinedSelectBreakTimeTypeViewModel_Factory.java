/*
 * Supplies CombinedSelectBreakTimeTypeViewModel objects through Dagger's Factory interface. With
 * no dependencies, create() always returns one shared factory, and get() builds a fresh view model
 * each call.
 */
package com.fenverex.timr.ui.combinedrecording.recording;

import dagger.internal.Factory;

public final class CombinedSelectBreakTimeTypeViewModel_Factory implements Factory {
  @Override
  public CombinedSelectBreakTimeTypeViewModel get() {
    return newInstance();
  }

  public static CombinedSelectBreakTimeTypeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CombinedSelectBreakTimeTypeViewModel newInstance() {
    return new CombinedSelectBreakTimeTypeViewModel();
  }

  /**
   * The holder class delays building the shared factory until create() is first called.
   */
  private abstract static class InstanceHolder {
    static final CombinedSelectBreakTimeTypeViewModel_Factory INSTANCE = new CombinedSelectBreakTimeTypeViewModel_Factory();
  }
}
