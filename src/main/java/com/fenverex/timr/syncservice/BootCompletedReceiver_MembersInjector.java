/*
 * Writes the scheduler service straight into a BootCompletedReceiver field, which works only
 * because that field is not private to the receiver class.
 */
package com.fenverex.timr.syncservice;

import com.fenverex.timr.messages.TimrMessageSchedulerService;

public final class BootCompletedReceiver_MembersInjector  {
    public static void injectNotificationSchedulerService(BootCompletedReceiver instance,
            TimrMessageSchedulerService notificationSchedulerService) {
        instance.notificationSchedulerService = notificationSchedulerService;
    }
}
