/*
 * Lists the categories a working time type can belong to, and passes them through Android Parcels
 * as their ordinal int.
 */
package com.fenverex.timr.json.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum WorkingTimeTypeCategory implements Parcelable {
  ATTENDANCE_TIME, VACATION, PAID_TIME_OFF, UNPAID_TIME_OFF, SUSPENSION;

  public static final Parcelable.Creator<WorkingTimeTypeCategory> CREATOR = new Parcelable.Creator<WorkingTimeTypeCategory>() {
    @Override
    public WorkingTimeTypeCategory createFromParcel(Parcel in) {
      // Reads back the ordinal, so reordering or inserting constants changes what stored ints
      // mean, and an out-of-range int throws.
      return WorkingTimeTypeCategory.values()[in.readInt()];
    }

    @Override
    public WorkingTimeTypeCategory[] newArray(int size) {
      return new WorkingTimeTypeCategory[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.ordinal());
  }
}
