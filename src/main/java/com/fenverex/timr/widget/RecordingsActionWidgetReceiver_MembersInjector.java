/*
 * Assigns the WidgetService directly to a RecordingsActionWidgetReceiver's widgetService field.
 */
package com.fenverex.timr.widget;

public abstract class RecordingsActionWidgetReceiver_MembersInjector {
  public static void injectWidgetService(RecordingsActionWidgetReceiver instance,
      WidgetService widgetService) {
    instance.widgetService = widgetService;
  }
}
