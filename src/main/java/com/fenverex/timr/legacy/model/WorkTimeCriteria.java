/*
 * Carries work time filter values, the work time types and statuses, on top of BaseCriteria.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkTimeCriteria extends BaseCriteria implements Serializable {
	private List<WorkTimeType> workTimeTypes = new ArrayList<>();
	private List<WorkTimeStatus> statuses    = new ArrayList<>();

	public void setWorkTimeTypes(List<WorkTimeType> workTimeTypes) {
		// Stores the given list reference itself, replacing the default empty list; null is
		// accepted.
		this.workTimeTypes = workTimeTypes;
	}

	public void setStatuses(List<WorkTimeStatus> statuses) {
		this.statuses = statuses;
	}
}
