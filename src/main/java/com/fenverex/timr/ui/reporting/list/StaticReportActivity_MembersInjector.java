/*
 * Fills the two injected fields of StaticReportActivity, the view model factory and the
 * RecordAdapter, each by one direct assignment with no null check, so the calls may run in either
 * order.
 */
package com.fenverex.timr.ui.reporting.list;

import androidx.lifecycle.ViewModelProvider;

public abstract class StaticReportActivity_MembersInjector {
  public static void injectViewModelFactory(StaticReportActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRecordedEntriesAdapter(StaticReportActivity instance,
      RecordAdapter recordedEntriesAdapter) {
    instance.recordedEntriesAdapter = recordedEntriesAdapter;
  }
}
