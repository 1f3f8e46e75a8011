/*
 * Assigns a LocationListener into the locationListener field of a given RouteAutofillControl
 * instance.
 */
package com.fenverex.timr.ui;

import com.fenverex.timr.modules.location.LocationListener;

public final class RouteAutofillControl_MembersInjector {
  public static void injectLocationListener(RouteAutofillControl instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }
}
