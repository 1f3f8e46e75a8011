package com.fenverex.timr.sql;

import android.content.Context;

import com.fenverex.timr.util.Preferences;

import g.a.d_2;

import h.a.a;

public final class DatabaseHelper_Factory implements d_2<DatabaseHelper> {
    private final a<Preferences> preferencesProvider;

    private final a<Context> contextProvider;

    public DatabaseHelper_Factory(a<Preferences> preferencesProvider, a<Context> contextProvider) {
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DatabaseHelper get() {
        // Each call pulls fresh values from both providers and builds a new DatabaseHelper;
        // nothing is cached here.
        return newInstance(preferencesProvider.get(), contextProvider.get());
    }

    public static DatabaseHelper_Factory create(a<Preferences> preferencesProvider,
            a<Context> contextProvider) {
        return new DatabaseHelper_Factory(preferencesProvider, contextProvider);
    }

    /**
     * Builds a helper directly from already resolved dependencies.
     */
    public static DatabaseHelper newInstance(Preferences preferences, Context context) {
        return new DatabaseHelper(preferences, context);
    }
}
