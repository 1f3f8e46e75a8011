/*
 * Gives a LoggedInAsActivity its user service, database manager and preferences. Each static
 * method writes one field of the passed instance, and no call depends on another.
 */
package com.fenverex.timr.ui.status;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.util.Preferences;

public abstract class LoggedInAsActivity_MembersInjector {
  /**
   * The field is assigned directly, with no null check. If the instance is null, the call throws a
   * NullPointerException.
   */
  public static void injectUserService(LoggedInAsActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectDatabaseManager(LoggedInAsActivity instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectPreferences(LoggedInAsActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
