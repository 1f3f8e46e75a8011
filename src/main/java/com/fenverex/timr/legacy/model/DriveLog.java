/*
 * Holds one drive log entry, adding car, mileage, distance, route, purpose, visited places, a
 * business flag and a status to RecordedEntry's fields. The entry travels through Android Parcels.
 * The Parcel constructor and writeToParcel must handle the same fields in the same order after the
 * superclass data, or later values are read from the wrong positions.
 */
package com.fenverex.timr.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DriveLog extends RecordedEntry implements Serializable {
	private DriveLogStatus status;

	public Car getCar() {
		return car;
	}

	private Car           car;

	public Long getStartMileage() {
		return startMileage;
	}

	public Long getEndMileage() {
		return endMileage;
	}

	public Long getDistance() {
		return distance;
	}

	public String getRoute() {
		return route;
	}

	public String getPurpose() {
		return purpose;
	}

	public String getVisited() {
		return visited;
	}

	public boolean isBusiness() {
		return business;
	}

	public DriveLogStatus getStatus() {
		return status;
	}

	private Long          startMileage;
	private Long          endMileage;
	private Long          distance;
	private String        route;
	private String        purpose;
	private String        visited;
	private boolean       business;

	public DriveLog(Parcel in) {
		super(in);
		car           = (Car) in.readSerializable();
		// readLong returns a primitive that is then boxed, so after unparcelling the mileage
		// fields and distance are never null.
		startMileage  = in.readLong();
		endMileage    = in.readLong();
		distance      = in.readLong();
		route         = in.readString();
		purpose       = in.readString();
		visited       = in.readString();
		// One byte carries the flag: true is written as 1, and any nonzero byte reads back as
		// true.
		business      = in.readByte() != 0;
		// valueOf throws IllegalArgumentException for a string that is not a DriveLogStatus
		// constant name.
		status        = DriveLogStatus.valueOf(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeSerializable(car);
		// writeLong unboxes each Long, so startMileage, endMileage and distance must be non-null
		// here or a NullPointerException is thrown; status must be non-null as well.
		dest.writeLong(startMileage);
		dest.writeLong(endMileage);
		dest.writeLong(distance);
		dest.writeString(route);
		dest.writeString(purpose);
		dest.writeString(visited);
		dest.writeByte((byte) (business ? 1 : 0));
		dest.writeString(status.name());
	}

	public static final Parcelable.Creator<DriveLog> CREATOR = new Parcelable.Creator<DriveLog>() {
		@Override
		public DriveLog createFromParcel(Parcel in) {
			return new DriveLog(in);
		}

		@Override
		public DriveLog[] newArray(int size) {
			return new DriveLog[size];
		}
	};
}
