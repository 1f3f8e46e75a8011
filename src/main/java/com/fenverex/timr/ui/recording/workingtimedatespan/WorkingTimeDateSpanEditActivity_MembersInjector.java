/*
 * Sets the view model factory on a WorkingTimeDateSpanEditActivity by assigning the field
 * directly, so that field must remain visible within this package.
 */
package com.fenverex.timr.ui.recording.workingtimedatespan;

import androidx.lifecycle.ViewModelProvider;

public abstract class WorkingTimeDateSpanEditActivity_MembersInjector {
  public static void injectViewModelFactory(WorkingTimeDateSpanEditActivity instance,
                                            ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
