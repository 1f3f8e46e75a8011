/*
 * Static setters that store a ViewModel factory and a TaskService directly in a
 * ScannerTasksFragment's fields; each call overwrites the earlier value.
 */
package com.fenverex.timr.ui.taskselection;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.TaskService;

public final class ScannerTasksFragment_MembersInjector {
  public static void injectViewModelFactory(ScannerTasksFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTaskService(ScannerTasksFragment instance, TaskService taskService) {
    instance.taskService = taskService;
  }
}
