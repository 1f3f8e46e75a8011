/*
 * Hands out an AccountInfoMapper by calling MappingModule.provideAccountInfoMapper each time get()
 * runs, and the static provider method does the same without a factory instance.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.mapper.AccountInfoMapper;

public final class MappingModule_ProvideAccountInfoMapperFactory implements Factory {
  private final MappingModule module;

  public MappingModule_ProvideAccountInfoMapperFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public AccountInfoMapper get() {
    return provideAccountInfoMapper(module);
  }

  public static MappingModule_ProvideAccountInfoMapperFactory create(MappingModule module) {
    return new MappingModule_ProvideAccountInfoMapperFactory(module);
  }

  public static AccountInfoMapper provideAccountInfoMapper(MappingModule instance) {
    // Preconditions.checkNotNull turns a null return from the module into a NullPointerException
    // here.
    return Preconditions.checkNotNull(instance.provideAccountInfoMapper());
  }
}
