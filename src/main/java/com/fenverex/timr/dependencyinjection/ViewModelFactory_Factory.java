/*
 * Builds a ViewModelFactory from a class-to-Provider map supplied through creatorsProvider,
 * reading that Provider anew on each get(), so each call yields a new ViewModelFactory.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactory_Factory implements Factory {
  private final Provider creatorsProvider;

  public ViewModelFactory_Factory(
      Provider creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The raw Provider result is cast to a raw Map, so key and value types are not checked here.
    return newInstance((Map) creatorsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider creatorsProvider) {
    return new ViewModelFactory_Factory(creatorsProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider> creators) {
    return new ViewModelFactory(creators);
  }
}
