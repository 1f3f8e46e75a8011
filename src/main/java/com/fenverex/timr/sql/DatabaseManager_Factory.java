package com.fenverex.timr.sql;

import android.content.Context;

import g.a.d_2;

import h.a.a;

public final class DatabaseManager_Factory implements d_2<DatabaseManager> {
    private final a<Context> contextProvider;

    private final a<DatabaseHelper> helperProvider;

    public DatabaseManager_Factory(a<Context> contextProvider,
            a<DatabaseHelper> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public DatabaseManager get() {
        // Context is read before the helper, and every call returns a new DatabaseManager.
        return newInstance(contextProvider.get(), helperProvider.get());
    }

    public static DatabaseManager_Factory create(a<Context> contextProvider,
            a<DatabaseHelper> helperProvider) {
        return new DatabaseManager_Factory(contextProvider, helperProvider);
    }

    /**
     * Builds a manager directly from already resolved dependencies.
     */
    public static DatabaseManager newInstance(Context context, DatabaseHelper helper) {
        return new DatabaseManager(context, helper);
    }
}
