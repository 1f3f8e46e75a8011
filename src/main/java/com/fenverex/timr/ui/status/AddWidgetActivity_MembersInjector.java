/*
 * Sets the three dependency fields of an AddWidgetActivity from outside the class. Each static
 * method assigns one field of the given instance and does nothing else, so the calls can run in
 * any order.
 */
package com.fenverex.timr.ui.status;

import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.widget.WidgetService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class AddWidgetActivity_MembersInjector {
  /**
   * A later call overwrites the earlier value, and a null argument is stored as is. The activity
   * then reads null from that field until it is set again.
   */
  public static void injectWidgetService(AddWidgetActivity instance,
      WidgetService widgetService) {
    instance.widgetService = widgetService;
  }

  public static void injectColorHelper(AddWidgetActivity instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectLocalBroadcastManager(AddWidgetActivity instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
