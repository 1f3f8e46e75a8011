/*
 * Wraps MappingModule.provideDriveLogMapper as a Factory: create() binds a module, and get()
 * delegates to the static method, which calls that module again on every request.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.mapper.DriveLogMapper;

public final class MappingModule_ProvideDriveLogMapperFactory implements Factory {
  private final MappingModule module;

  public MappingModule_ProvideDriveLogMapperFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public DriveLogMapper get() {
    return provideDriveLogMapper(module);
  }

  public static MappingModule_ProvideDriveLogMapperFactory create(MappingModule module) {
    return new MappingModule_ProvideDriveLogMapperFactory(module);
  }

  public static DriveLogMapper provideDriveLogMapper(MappingModule instance) {
    // checkNotNull makes a null mapper from the module throw right here rather than later at the
    // point of use.
    return Preconditions.checkNotNull(instance.provideDriveLogMapper());
  }
}
