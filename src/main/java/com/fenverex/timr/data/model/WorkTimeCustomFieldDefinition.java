/*
 * Defines custom fields for work times in their own table "workTimeCustomFieldDefinition"; it adds
 * no fields, so all state and parcel reading come from CustomFieldDefinition, while CREATOR makes
 * unparcelling return this subtype.
 */
package com.fenverex.timr.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "workTimeCustomFieldDefinition")
public class WorkTimeCustomFieldDefinition extends CustomFieldDefinition {

  public static final Parcelable.Creator<WorkTimeCustomFieldDefinition> CREATOR = new Parcelable.Creator<WorkTimeCustomFieldDefinition>() {
    @Override
    public WorkTimeCustomFieldDefinition createFromParcel(Parcel in) {
      return new WorkTimeCustomFieldDefinition(in);
    }

    @Override
    public WorkTimeCustomFieldDefinition[] newArray(int size) {
      return new WorkTimeCustomFieldDefinition[size];
    }
  };

  /**
   * No-arg constructor needed by ORMLite to build rows.
   */
  public WorkTimeCustomFieldDefinition() {
  }

  public WorkTimeCustomFieldDefinition(Parcel in) {
    super(in);
  }

}
