/*
 * Static helper that stores the given TaskService in a NewlyAssignedTaskAlarmReceiver's
 * taskService field.
 */
package com.fenverex.timr.receiver;

import com.fenverex.timr.service.TaskService;

public abstract class NewlyAssignedTaskAlarmReceiver_MembersInjector {
  public static void injectTaskService(NewlyAssignedTaskAlarmReceiver instance,
      TaskService taskService) {
    instance.taskService = taskService;
  }
}
