/*
 * Writes the two @Inject dependencies of RecordingFragment straight into its protected fields, one
 * static method per field, with no null check.
 */
package com.fenverex.timr.fragment;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.util.ColorHelper;

public final class RecordingFragment_MembersInjector {
  public static void injectColorHelper(RecordingFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectDatabaseManager(RecordingFragment instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }
}
