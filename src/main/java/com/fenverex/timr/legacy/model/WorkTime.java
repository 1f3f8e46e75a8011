/*
 * Holds one work time entry on top of RecordedEntry's fields. It adds a legacy WorkTimeType, a
 * JSON WorkingTimeType, a description, a status, an edit unit and a duration in days. The Parcel
 * constructor reads these six fields in the same order that writeToParcel writes them, after the
 * superclass data. Changing one side without the other shifts every later read.
 */
package com.fenverex.timr.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenverex.timr.json.model.DurationUnit;
import com.fenverex.timr.json.model.WorkingTimeType;

import java.io.Serializable;

public class WorkTime extends RecordedEntry implements Serializable {
	private WorkTimeType workTimeType;
	private String       description;
	private WorkTimeStatus status;

	public String getDescription() {
		return description;
	}

	public WorkTimeType getWorkTimeType() {
		return workTimeType;
	}

	public WorkingTimeType getWorkingTimeType() {
		return workingTimeType;
	}

	public void setWorkingTimeType(WorkingTimeType workingTimeType) {
		this.workingTimeType = workingTimeType;
	}

	private WorkingTimeType workingTimeType;

	public WorkTimeStatus getStatus() {
		return status;
	}

	public WorkTime(Parcel in) {
		super(in);
		workTimeType       = (WorkTimeType) in.readSerializable();
		// Both type fields go through writeSerializable and readSerializable, so either may be
		// null without breaking the parcel.
		workingTimeType       = (WorkingTimeType) in.readSerializable();
		description        = in.readString();
		status             = WorkTimeStatus.valueOf(in.readString());
		// Both enums travel by constant name. valueOf throws IllegalArgumentException for an
		// unknown name, and writeToParcel needs status and editUnit to be non-null.
		editUnit             = DurationUnit.valueOf(in.readString());
		durationDays       = in.readFloat();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeSerializable(workTimeType);
		dest.writeSerializable(workingTimeType);
		dest.writeString(description);
		dest.writeString(status.name());
		dest.writeString(editUnit.name());
		dest.writeFloat(durationDays);
	}

	public static final Parcelable.Creator<WorkTime> CREATOR = new Parcelable.Creator<WorkTime>() {
		@Override
		public WorkTime createFromParcel(Parcel in) {
			return new WorkTime(in);
		}

		@Override
		public WorkTime[] newArray(int size) {
			return new WorkTime[size];
		}
	};

	public DurationUnit getEditUnit() {
		return editUnit;
	}

	public float getDurationDays() {
		return durationDays;
	}

	private DurationUnit editUnit;
	private float durationDays;
}
