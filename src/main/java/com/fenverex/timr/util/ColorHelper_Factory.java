package com.fenverex.timr.util;

import L8.d_2;
import L8.h_2;

import android.content.Context;

public final class ColorHelper_Factory implements d_2 {
  private final h_2 contextProvider;

  public ColorHelper_Factory(h_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ColorHelper get() {
    // Each call builds a new ColorHelper. The cast requires the provider to yield a Context.
    return newInstance((Context) contextProvider.get());
  }

  public static ColorHelper_Factory create(h_2 contextProvider) {
    return new ColorHelper_Factory(contextProvider);
  }

  public static ColorHelper newInstance(Context context) {
    return new ColorHelper(context);
  }
}
