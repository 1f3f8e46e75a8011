/*
 * A Dagger factory for AlarmController. It holds a provider for the Android Context and asks it
 * for a value on every `get`, so each call builds a new controller. The static `newInstance`
 * builds one directly from a Context.
 */
package com.fenverex.timr.notifications;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

public final class AlarmController_Factory implements Factory<AlarmController> {
  /**
   * The provider is untyped, so `get` must cast its value; a provider that returns a non-Context
   * fails with ClassCastException.
   */
  private final Provider contextProvider;

  public AlarmController_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmController get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AlarmController_Factory create(Provider contextProvider) {
    return new AlarmController_Factory(contextProvider);
  }

  public static AlarmController newInstance(Context context) {
    return new AlarmController(context);
  }
}
