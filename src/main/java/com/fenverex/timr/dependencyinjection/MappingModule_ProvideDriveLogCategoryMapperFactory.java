/*
 * Supplies a DriveLogCategoryMapper by asking the stored MappingModule on every get() call with no
 * caching here, so whether each call gets a fresh mapper depends on the module.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.mapper.DriveLogCategoryMapper;

public final class MappingModule_ProvideDriveLogCategoryMapperFactory implements Factory {
  private final MappingModule module;

  public MappingModule_ProvideDriveLogCategoryMapperFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public DriveLogCategoryMapper get() {
    return provideDriveLogCategoryMapper(module);
  }

  public static MappingModule_ProvideDriveLogCategoryMapperFactory create(MappingModule module) {
    return new MappingModule_ProvideDriveLogCategoryMapperFactory(module);
  }

  public static DriveLogCategoryMapper provideDriveLogCategoryMapper(MappingModule instance) {
    // A null from the module fails fast with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideDriveLogCategoryMapper());
  }
}
