/*
 * Sets the single view model factory field of a TaskSelectionActivity by direct assignment.
 */
package com.fenverex.timr.ui.taskselection;

import com.fenverex.timr.dependencyinjection.ViewModelFactory;

public abstract class TaskSelectionActivity_MembersInjector {
  public static void injectViewModelFactory(TaskSelectionActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
