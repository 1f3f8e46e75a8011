/*
 * Two setters that let a caller switch off the exceeded-mileage-delta warning and the
 * equal-mileages warning.
 */
package com.fenverex.timr.interfaces;

public interface IgnorableMileageWarnings {
    void setIgnoreMileageDeltaExceeded();
    void setIgnoreEqualMileages();
}
