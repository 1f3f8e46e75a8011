/*
 * Wraps AndroidModule.provideWorkingTimeService as a Factory. Each get call reruns the module
 * method and rejects a null result through checkNotNull's NullPointerException. Nothing is cached
 * here, so repeated gets on a bare factory yield separate service objects.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.service.WorkingTimeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideWorkingTimeServiceFactory implements Factory<WorkingTimeService> {
  private final AndroidModule module;

  public AndroidModule_ProvideWorkingTimeServiceFactory(AndroidModule module) {
    // This assert does nothing unless assertions are enabled; a null module then fails on the
    // first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public WorkingTimeService get() {  
    return Preconditions.checkNotNull(
        module.provideWorkingTimeService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkingTimeService> create(AndroidModule module) {  
    return new AndroidModule_ProvideWorkingTimeServiceFactory(module);
  }

  /** Proxies {@link AndroidModule#provideWorkingTimeService()}. */
  public static WorkingTimeService proxyProvideWorkingTimeService(AndroidModule instance) {
    return instance.provideWorkingTimeService();
  }
}
