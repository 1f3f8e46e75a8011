/*
 * Produces a GroupMapper for injection by forwarding each get() to
 * MappingModule.provideGroupMapper through a static helper that other code can call directly with
 * a module.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.mapper.GroupMapper;

public final class MappingModule_ProvideGroupMapperFactory implements Factory {
  private final MappingModule module;

  public MappingModule_ProvideGroupMapperFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public GroupMapper get() {
    return provideGroupMapper(module);
  }

  public static MappingModule_ProvideGroupMapperFactory create(MappingModule module) {
    return new MappingModule_ProvideGroupMapperFactory(module);
  }

  public static GroupMapper provideGroupMapper(MappingModule instance) {
    // Rejects a null mapper with a NullPointerException via checkNotNull.
    return Preconditions.checkNotNull(instance.provideGroupMapper());
  }
}
