package com.fenverex.timr.modules.location;

/**
 * Injects the members of {@link LocationRequiredModule}.
 */
public final class LocationRequiredModule_MembersInjector {
  /**
   * Injects {@link LocationListener} into the "locationListener" field.
   */
  public static void injectLocationListener(
      LocationRequiredModule instance, LocationListener locationListener) {
    // Direct field write. locationListener must stay non-private, with the injector kept in the
    // same package.
    instance.locationListener = locationListener;
  }
}
