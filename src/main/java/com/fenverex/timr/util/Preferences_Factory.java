/*
 * Dagger factory for Preferences. get fetches a Context from the stored provider, casts it and
 * hands it to newInstance, which constructs a new Preferences object on each call. create simply
 * wraps the constructor.
 */
package com.fenverex.timr.util;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class Preferences_Factory implements Factory {
  private final Provider contextProvider;

  public Preferences_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    return newInstance((Context) contextProvider.get());
  }

  public static Preferences_Factory create(Provider contextProvider) {
    return new Preferences_Factory(contextProvider);
  }

  public static Preferences newInstance(Context context) {
    return new Preferences(context);
  }
}
