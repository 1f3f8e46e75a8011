package com.fenverex.timr.dependencyinjection;

import inject.DependencyProvider;
import inject.Factory;

import provider.Provider;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactory_Factory implements Factory {
  private final DependencyProvider creatorsProvider;

  public ViewModelFactory_Factory(
      DependencyProvider creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  /**
   * Each call builds a new ViewModelFactory around whatever map the provider returns.
   */
  @Override
  public ViewModelFactory get() {
    // The raw Map cast checks only that a Map came back, not its key or value types.
    return newInstance((Map) creatorsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      DependencyProvider creatorsProvider) {
    return new ViewModelFactory_Factory(creatorsProvider);
  }

  /**
   * Lets a caller that already holds the map build one without a provider.
   */
  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider> creators) {
    return new ViewModelFactory(creators);
  }
}
