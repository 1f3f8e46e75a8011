/*
 * Lists the three states a work time can have, without the CLEARED state of the other two status
 * enums; WorkTime parcels them by name.
 */
package com.fenverex.timr.legacy.model;

public enum WorkTimeStatus {
	CHANGEABLE,
	LOCKED,
	CLOSED;
}
