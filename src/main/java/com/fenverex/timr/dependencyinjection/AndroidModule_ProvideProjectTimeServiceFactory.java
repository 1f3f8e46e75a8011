/*
 * Bridges AndroidModule.provideProjectTimeService to Dagger's Factory type. Every get asks the
 * module for a fresh result and fails with a NullPointerException carrying the message shown if
 * that result is null. Caching is left to the caller.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.service.ProjectTimeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideProjectTimeServiceFactory implements Factory<ProjectTimeService> {
  private final AndroidModule module;

  public AndroidModule_ProvideProjectTimeServiceFactory(AndroidModule module) {
    // Checked only when assertions are enabled, so a null module normally fails at get instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public ProjectTimeService get() {  
    return Preconditions.checkNotNull(
        module.provideProjectTimeService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectTimeService> create(AndroidModule module) {  
    return new AndroidModule_ProvideProjectTimeServiceFactory(module);
  }

  /** Proxies {@link AndroidModule#provideProjectTimeService()}. */
  public static ProjectTimeService proxyProvideProjectTimeService(AndroidModule instance) {
    return instance.provideProjectTimeService();
  }
}
