/*
 * Callback interface with a no-argument hook and a hook that receives an int count of affected
 * times.
 */
package com.fenverex.timr.interfaces;

public interface RefreshCallback {
    void preExecute();
    void postExecute(int numberAffectedTimes);
}
