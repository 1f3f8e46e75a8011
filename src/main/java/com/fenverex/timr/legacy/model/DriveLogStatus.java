/*
 * Lists the four states a drive log can have; DriveLog parcels them by constant name.
 */
package com.fenverex.timr.legacy.model;

public enum DriveLogStatus {
	CHANGEABLE,
	LOCKED,
	CLEARED,
	CLOSED;
}
