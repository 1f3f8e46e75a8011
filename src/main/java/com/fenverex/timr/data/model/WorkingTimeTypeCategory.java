/*
 * Lists the kinds of working time and groups them into fixed sets. Each constant crosses a Parcel
 * as its ordinal, so reordering the constants changes what parcels written before the change
 * decode to.
 */
package com.fenverex.timr.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum WorkingTimeTypeCategory implements Parcelable {
  ATTENDANCE_TIME,
  VACATION,
  PAID_TIME_OFF,
  UNPAID_TIME_OFF,
  BREAK_TIME,
  SUSPENSION;

  public static List<WorkingTimeTypeCategory> attendanceCategories = Collections.singletonList(ATTENDANCE_TIME);
  /**
   * BREAK_TIME counts as an absence here. The lists are fixed-size, so add or remove calls throw.
   */
  public static List<WorkingTimeTypeCategory> absenceCategories = Arrays.asList(
      VACATION,
      PAID_TIME_OFF,
      UNPAID_TIME_OFF,
      SUSPENSION,
      BREAK_TIME);

  /**
   * Holds every category except BREAK_TIME.
   */
  public static List<WorkingTimeTypeCategory> notBreakTime = Arrays.asList(
      ATTENDANCE_TIME,
      VACATION,
      PAID_TIME_OFF,
      UNPAID_TIME_OFF,
      SUSPENSION);

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(ordinal());
  }

  public static final Creator<WorkingTimeTypeCategory> CREATOR = new Creator<WorkingTimeTypeCategory>() {
    @Override
    public WorkingTimeTypeCategory createFromParcel(Parcel in) {
      // An ordinal outside 0 to 5 throws ArrayIndexOutOfBoundsException.
      return WorkingTimeTypeCategory.values()[in.readInt()];
    }

    @Override
    public WorkingTimeTypeCategory[] newArray(int size) {
      return new WorkingTimeTypeCategory[size];
    }
  };
}
