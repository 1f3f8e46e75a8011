/*
 * Builds DatabaseManager instances for Dagger injection. get() takes a Context and a
 * DatabaseHelper from the stored providers and passes them to newInstance. Here the constructor
 * order is context first, then helper, which is the reverse of the order DatabaseHelper_Factory
 * uses for its own arguments.
 */
package com.fenverex.timr.sql;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseManager_Factory implements Factory<DatabaseManager> {
    private final Provider<Context> contextProvider;

    private final Provider<DatabaseHelper> helperProvider;

    public DatabaseManager_Factory(Provider<Context> contextProvider,
            Provider<DatabaseHelper> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public DatabaseManager get() {
        // Each call to helperProvider.get() may run DatabaseHelper_Factory.get(), depending on how
        // that provider is scoped.
        return newInstance(contextProvider.get(), helperProvider.get());
    }

    public static DatabaseManager_Factory create(Provider<Context> contextProvider,
            Provider<DatabaseHelper> helperProvider) {
        return new DatabaseManager_Factory(contextProvider, helperProvider);
    }

    public static DatabaseManager newInstance(Context context, DatabaseHelper helper) {
        return new DatabaseManager(context, helper);
    }
}
