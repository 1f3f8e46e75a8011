/*
 * Delivers a TaskMapper by delegating get() to the static provideTaskMapper, which calls
 * MappingModule and refuses a null result.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.mapper.TaskMapper;

public final class MappingModule_ProvideTaskMapperFactory implements Factory {
  private final MappingModule module;

  public MappingModule_ProvideTaskMapperFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public TaskMapper get() {
    return provideTaskMapper(module);
  }

  public static MappingModule_ProvideTaskMapperFactory create(MappingModule module) {
    // A new factory is built per call, and it keeps no state beyond the module reference.
    return new MappingModule_ProvideTaskMapperFactory(module);
  }

  public static TaskMapper provideTaskMapper(MappingModule instance) {
    return Preconditions.checkNotNull(instance.provideTaskMapper());
  }
}
