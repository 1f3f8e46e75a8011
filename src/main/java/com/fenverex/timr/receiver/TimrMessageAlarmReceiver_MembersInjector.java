/*
 * Static helper that stores the given TimrMessageService in a TimrMessageAlarmReceiver's
 * timrMessageService field.
 */
package com.fenverex.timr.receiver;

import com.fenverex.timr.service.TimrMessageService;

public abstract class TimrMessageAlarmReceiver_MembersInjector {
  public static void injectTimrMessageService(TimrMessageAlarmReceiver instance,
      TimrMessageService timrMessageService) {
    instance.timrMessageService = timrMessageService;
  }
}
