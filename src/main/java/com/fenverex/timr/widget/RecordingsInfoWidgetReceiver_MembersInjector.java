/*
 * Assigns the WidgetService directly to a RecordingsInfoWidgetReceiver's widgetService field.
 */
package com.fenverex.timr.widget;

public abstract class RecordingsInfoWidgetReceiver_MembersInjector {
  public static void injectWidgetService(RecordingsInfoWidgetReceiver instance,
      WidgetService widgetService) {
    instance.widgetService = widgetService;
  }
}
