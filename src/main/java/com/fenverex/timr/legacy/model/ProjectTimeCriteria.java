/*
 * Carries project time filter values (task, billable flag, child-task flag and statuses) on top of
 * BaseCriteria.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectTimeCriteria extends BaseCriteria implements Serializable {
	private Task                task;
	private Boolean             billable;
	/**
	 * Starts as true and has no setter in this class.
	 */
	private Boolean             includeChildTasks = true;
	private List<ProjectTimeStatus> statuses	  = new ArrayList<>();

	public void setTask(Task task) {
		this.task = task;
	}

	public void setBillable(Boolean billable) {
		this.billable = billable;
	}

	public void setStatuses(List<ProjectTimeStatus> statuses) {
		this.statuses = statuses;
	}
}
