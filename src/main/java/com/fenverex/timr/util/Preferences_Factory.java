package com.fenverex.timr.util;

import L8.d_2;
import L8.h_2;

import android.content.Context;

public final class Preferences_Factory implements d_2 {
  private final h_2 contextProvider;

  public Preferences_Factory(h_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    // Each call builds a new Preferences. The cast requires the provider to yield a Context.
    return newInstance((Context) contextProvider.get());
  }

  public static Preferences_Factory create(h_2 contextProvider) {
    return new Preferences_Factory(contextProvider);
  }

  public static Preferences newInstance(Context context) {
    return new Preferences(context);
  }
}
