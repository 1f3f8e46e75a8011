/*
 * Three constants naming how much refreshing a sync should do.
 */
package com.fenverex.timr.syncservice;

public enum SyncOptions {
    REFRESH_NEEDED,
    NO_REFRESH_NEEDED,
    FULL_REFRESH,
}
