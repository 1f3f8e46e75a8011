/*
 * Static helpers that each set one injected field of a RecordChangedReceiver: the local broadcast
 * manager, the widget service and the notification controller. Each assigns its argument directly
 * without a null check, so calling one again replaces the earlier value.
 */
package com.fenverex.timr.receiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.widget.WidgetService;

public abstract class RecordChangedReceiver_MembersInjector {
  public static void injectLocalBroadcastManager(RecordChangedReceiver instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectWidgetService(RecordChangedReceiver instance,
      WidgetService widgetService) {
    instance.widgetService = widgetService;
  }

  public static void injectNotificationController(RecordChangedReceiver instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }
}
