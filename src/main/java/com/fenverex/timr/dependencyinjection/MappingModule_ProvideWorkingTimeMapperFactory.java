/*
 * Obtains a WorkingTimeMapper from the held MappingModule each time get() is called, routing
 * through the static provideWorkingTimeMapper so direct callers get the same null check.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.mapper.WorkingTimeMapper;

public final class MappingModule_ProvideWorkingTimeMapperFactory implements Factory {
  private final MappingModule module;

  public MappingModule_ProvideWorkingTimeMapperFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public WorkingTimeMapper get() {
    return provideWorkingTimeMapper(module);
  }

  public static MappingModule_ProvideWorkingTimeMapperFactory create(MappingModule module) {
    return new MappingModule_ProvideWorkingTimeMapperFactory(module);
  }

  public static WorkingTimeMapper provideWorkingTimeMapper(MappingModule instance) {
    // Throws NullPointerException via checkNotNull if the module returns null.
    return Preconditions.checkNotNull(instance.provideWorkingTimeMapper());
  }
}
