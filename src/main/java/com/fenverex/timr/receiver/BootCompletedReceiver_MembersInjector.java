/*
 * Static helper that sets a BootCompletedReceiver's notificationSchedulerService field to the
 * given TimrMessageService instance.
 */
package com.fenverex.timr.receiver;

import com.fenverex.timr.service.TimrMessageService;

public abstract class BootCompletedReceiver_MembersInjector {
  public static void injectNotificationSchedulerService(BootCompletedReceiver instance,
      TimrMessageService notificationSchedulerService) {
    instance.notificationSchedulerService = notificationSchedulerService;
  }
}
