/*
 * Binds one MappingModule at construction and, on each get(), obtains a ProjectTimeMapper from it
 * through the static provideProjectTimeMapper method.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.mapper.ProjectTimeMapper;

public final class MappingModule_ProvideProjectTimeMapperFactory implements Factory {
  /**
   * Held for the factory's lifetime, so every get() reads the same module.
   */
  private final MappingModule module;

  public MappingModule_ProvideProjectTimeMapperFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public ProjectTimeMapper get() {
    return provideProjectTimeMapper(module);
  }

  public static MappingModule_ProvideProjectTimeMapperFactory create(MappingModule module) {
    return new MappingModule_ProvideProjectTimeMapperFactory(module);
  }

  public static ProjectTimeMapper provideProjectTimeMapper(MappingModule instance) {
    // A null return throws rather than being injected.
    return Preconditions.checkNotNull(instance.provideProjectTimeMapper());
  }
}
