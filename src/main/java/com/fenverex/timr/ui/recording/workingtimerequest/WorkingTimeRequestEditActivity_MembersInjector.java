/*
 * Assigns the view model factory to a WorkingTimeRequestEditActivity's field directly, so that
 * field must stay visible within this package.
 */
package com.fenverex.timr.ui.recording.workingtimerequest;

import androidx.lifecycle.ViewModelProvider;

public abstract class WorkingTimeRequestEditActivity_MembersInjector {
  public static void injectViewModelFactory(WorkingTimeRequestEditActivity instance,
                                            ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
