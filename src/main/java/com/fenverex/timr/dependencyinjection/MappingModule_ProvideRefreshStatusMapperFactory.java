/*
 * Supplies a RefreshStatusMapper from MappingModule, with get() and the static
 * provideRefreshStatusMapper sharing one path, so a change to the null check applies to both.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.mapper.RefreshStatusMapper;

public final class MappingModule_ProvideRefreshStatusMapperFactory implements Factory {
  private final MappingModule module;

  public MappingModule_ProvideRefreshStatusMapperFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public RefreshStatusMapper get() {
    return provideRefreshStatusMapper(module);
  }

  public static MappingModule_ProvideRefreshStatusMapperFactory create(MappingModule module) {
    return new MappingModule_ProvideRefreshStatusMapperFactory(module);
  }

  public static RefreshStatusMapper provideRefreshStatusMapper(MappingModule instance) {
    // checkNotNull throws NullPointerException when the module yields null, so the mapper returned
    // is never null.
    return Preconditions.checkNotNull(instance.provideRefreshStatusMapper());
  }
}
