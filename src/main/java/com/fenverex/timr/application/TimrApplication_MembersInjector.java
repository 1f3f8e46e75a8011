/*
 * Static setters that Dagger's component calls to fill TimrApplication's injected fields, one
 * dependency each, by direct assignment. For that to work, the fields must stay non-private and
 * this class must stay in the same package.
 */
package com.fenverex.timr.application;

import com.fenverex.timr.ApplicationObserver;
import com.fenverex.timr.sql.DatabaseManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class TimrApplication_MembersInjector {

  public static void injectApplicationObserver(TimrApplication instance,
      ApplicationObserver applicationObserver) {
    instance.applicationObserver = applicationObserver;
  }

  public static void injectDatabaseManager(TimrApplication instance, DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectLocalBroadcastManager(TimrApplication instance, LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
