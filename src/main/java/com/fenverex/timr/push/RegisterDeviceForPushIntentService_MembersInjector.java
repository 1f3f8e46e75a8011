/*
 * Static helper that stores the given API provider in a RegisterDeviceForPushIntentService's
 * timrApiProvider field.
 */
package com.fenverex.timr.push;

import com.fenverex.timr.service.TimrApiProvider;

public abstract class RegisterDeviceForPushIntentService_MembersInjector {
  public static void injectTimrApiProvider(RegisterDeviceForPushIntentService instance,
      TimrApiProvider timrApiProvider) {
    instance.timrApiProvider = timrApiProvider;
  }
}
