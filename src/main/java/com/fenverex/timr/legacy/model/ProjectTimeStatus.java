/*
 * Lists the four states a project time can have; ProjectTime parcels them by constant name.
 */
package com.fenverex.timr.legacy.model;

public enum ProjectTimeStatus {
	CHANGEABLE,
	LOCKED,
	CLEARED,
	CLOSED;
}
