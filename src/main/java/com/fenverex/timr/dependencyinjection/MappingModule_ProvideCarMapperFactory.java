/*
 * Exposes only a static helper that asks MappingModule for a CarMapper and rejects a null result
 * via Preconditions.checkNotNull.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.mapper.CarMapper;

public abstract class MappingModule_ProvideCarMapperFactory implements Factory {
  public static CarMapper provideCarMapper(MappingModule instance) {
    return Preconditions.checkNotNull(instance.provideCarMapper());
  }
}
