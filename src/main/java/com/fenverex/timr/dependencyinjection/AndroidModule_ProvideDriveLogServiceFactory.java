/*
 * Adapts AndroidModule.provideDriveLogService to the Factory interface. Each get call invokes the
 * module method again and turns a null result into a NullPointerException with the message shown,
 * so any reuse of one instance must come from whatever wraps this factory.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.service.DriveLogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideDriveLogServiceFactory implements Factory<DriveLogService> {
  private final AndroidModule module;

  public AndroidModule_ProvideDriveLogServiceFactory(AndroidModule module) {
    // The assert runs only when JVM assertions are enabled; otherwise a null module shows up
    // later, at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public DriveLogService get() {  
    return Preconditions.checkNotNull(
        module.provideDriveLogService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriveLogService> create(AndroidModule module) {  
    return new AndroidModule_ProvideDriveLogServiceFactory(module);
  }

  /** Proxies {@link AndroidModule#provideDriveLogService()}. */
  public static DriveLogService proxyProvideDriveLogService(AndroidModule instance) {
    return instance.provideDriveLogService();
  }
}
