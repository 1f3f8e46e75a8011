/*
 * Supplies a WorkingTimeTypeMapper on request: create() or the constructor stores a MappingModule,
 * and get() forwards to provideWorkingTimeTypeMapper, which asks that module for the mapper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.mapper.WorkingTimeTypeMapper;

public final class MappingModule_ProvideWorkingTimeTypeMapperFactory implements Factory {
  private final MappingModule module;

  public MappingModule_ProvideWorkingTimeTypeMapperFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public WorkingTimeTypeMapper get() {
    return provideWorkingTimeTypeMapper(module);
  }

  public static MappingModule_ProvideWorkingTimeTypeMapperFactory create(MappingModule module) {
    return new MappingModule_ProvideWorkingTimeTypeMapperFactory(module);
  }

  public static WorkingTimeTypeMapper provideWorkingTimeTypeMapper(MappingModule instance) {
    // checkNotNull fails with a NullPointerException on a null mapper, so injection never receives
    // null.
    return Preconditions.checkNotNull(instance.provideWorkingTimeTypeMapper());
  }
}
