package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.json.model.TimrOptions;

import g.a.d_2;
import g.a.h_2;

import h.a.a;

public final class AppModule_ProvideTimrOptionsFactory implements d_2<TimrOptions> {
  private final AppModule module;

  private final a<Context> contextProvider;

  public AppModule_ProvideTimrOptionsFactory(AppModule module, a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TimrOptions get() {
    return provideTimrOptions(module, contextProvider.get());
  }

  public static AppModule_ProvideTimrOptionsFactory create(AppModule module,
      a<Context> contextProvider) {
    return new AppModule_ProvideTimrOptionsFactory(module, contextProvider);
  }

  public static TimrOptions provideTimrOptions(AppModule instance, Context context) {
    TimrOptions options = instance.provideTimrOptions(context);
    h_2.e(options);
    return options;
  }
}
