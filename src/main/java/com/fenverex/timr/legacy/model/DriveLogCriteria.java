/*
 * Carries filter values for drive logs (cars, a business flag and statuses) on top of
 * BaseCriteria, through setters only.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriveLogCriteria extends BaseCriteria implements Serializable {
	private List<Car> cars      = new ArrayList<>();
	/**
	 * Boxed, so it can stay null, which is its starting value.
	 */
	private Boolean business;
	private List<DriveLogStatus> statuses = new ArrayList<>();

	public void setCars(List<Car> cars) {
		this.cars = cars;
	}

	public void setBusiness(Boolean business) {
		this.business = business;
	}

	public void setStatuses(List<DriveLogStatus> statuses) {
		this.statuses = statuses;
	}
}
