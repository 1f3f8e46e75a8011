/*
 * Holds only a static helper, which calls AppModule.provideInstallReferrerClient with the given
 * Context and throws NullPointerException if the module returns null.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;
import com.android.installreferrer.api.InstallReferrerClient;

public abstract class AppModule_ProvideInstallReferrerClientFactory implements Factory {
  public static InstallReferrerClient provideInstallReferrerClient(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstallReferrerClient(context));
  }
}
