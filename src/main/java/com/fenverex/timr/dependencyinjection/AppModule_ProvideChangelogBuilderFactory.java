/*
 * Exposes a static call that asks AppModule for a ChangelogBuilder built from the given Context.
 * Preconditions.checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.fenverex.android.changelog.Changelog;

public abstract class AppModule_ProvideChangelogBuilderFactory implements Factory {
    public static Changelog.ChangelogBuilder provideChangelogBuilder(AppModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideChangelogBuilder(context));
    }
}
