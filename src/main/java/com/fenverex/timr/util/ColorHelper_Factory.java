/*
 * Dagger factory for ColorHelper. get reads a Context from the stored provider, casts it and
 * passes it to newInstance, which builds a new ColorHelper on every call. create is a static
 * shortcut for the constructor.
 */
package com.fenverex.timr.util;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class ColorHelper_Factory implements Factory {
  private final Provider contextProvider;

  public ColorHelper_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ColorHelper get() {
    return newInstance((Context) contextProvider.get());
  }

  public static ColorHelper_Factory create(Provider contextProvider) {
    return new ColorHelper_Factory(contextProvider);
  }

  public static ColorHelper newInstance(Context context) {
    return new ColorHelper(context);
  }
}
