/*
 * Builds DatabaseHelper instances for Dagger injection. get() draws a Preferences and a Context
 * from the two stored providers and hands them to newInstance, which calls the DatabaseHelper
 * constructor with preferences first. create() only wraps the providers in a new factory.
 */
package com.fenverex.timr.sql;

import android.content.Context;

import com.fenverex.timr.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
    private final Provider<Preferences> preferencesProvider;

    private final Provider<Context> contextProvider;

    public DatabaseHelper_Factory(Provider<Preferences> preferencesProvider, Provider<Context> contextProvider) {
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DatabaseHelper get() {
        // Both providers are asked again on every call, so whether callers share one helper
        // depends on how the providers are bound, not on this factory.
        return newInstance(preferencesProvider.get(), contextProvider.get());
    }

    public static DatabaseHelper_Factory create(Provider<Preferences> preferencesProvider,
            Provider<Context> contextProvider) {
        return new DatabaseHelper_Factory(preferencesProvider, contextProvider);
    }

    public static DatabaseHelper newInstance(Preferences preferences, Context context) {
        return new DatabaseHelper(preferences, context);
    }
}
