/*
 * Assigns a supplied TimrMessageService directly to the receiver's package-visible field for field
 * injection.
 */
package com.fenverex.timr.messages;

public final class TimrMessageAlarmReceiver_MembersInjector {
  public static void injectTimrMessageService(TimrMessageAlarmReceiver instance,
      TimrMessageService timrMessageService) {
    instance.timrMessageService = timrMessageService;
  }
}
