/*
 * Holds one project time entry, adding a task, billable flag, description and status to
 * RecordedEntry's fields. It writes and reads these through a Parcel in a fixed order that both
 * sides must keep.
 */
package com.fenverex.timr.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProjectTime extends RecordedEntry implements Serializable {
	private Task    task;
	private boolean billable;
	private String  description;

	public Task getTask() {
		return task;
	}

	public boolean isBillable() {
		return billable;
	}

	public String getDescription() {
		return description;
	}

	public ProjectTimeStatus getStatus() {
		return status;
	}

	private ProjectTimeStatus status;

	public ProjectTime(Parcel in) {
		super(in);
		task          = (Task) in.readSerializable();
		// writeValue stores the boolean boxed, so it is read back here as a Boolean and unboxed
		// into the field.
		billable      = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
		description   = in.readString();
		status        = ProjectTimeStatus.valueOf(in.readString());
	}

	/**
	 * Leaves every field at its Java default, including a null status.
	 */
	public ProjectTime() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeSerializable(task);
		dest.writeValue(billable);
		dest.writeString(description);
		// Status is stored by constant name and must be non-null; the Parcel constructor maps it
		// back with valueOf.
		dest.writeString(status.name());
	}

	public static final Parcelable.Creator<ProjectTime> CREATOR = new Parcelable.Creator<ProjectTime>() {
		@Override
		public ProjectTime createFromParcel(Parcel in) {
			return new ProjectTime(in);
		}

		@Override
		public ProjectTime[] newArray(int size) {
			return new ProjectTime[size];
		}
	};
}
