/*
 * Drive-log variant of a custom field definition, stored in its own table. It adds no fields.
 * CREATOR rebuilds instances from a parcel through the base-class constructor, which reads the
 * fields in the order that writeToParcel wrote them.
 */
package com.fenverex.timr.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "driveLogCustomFieldDefinition")
public class DriveLogCustomFieldDefinition extends CustomFieldDefinition {

    public DriveLogCustomFieldDefinition() {
        super();
    }

    public DriveLogCustomFieldDefinition(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<DriveLogCustomFieldDefinition> CREATOR = new Parcelable.Creator<DriveLogCustomFieldDefinition>() {
        @Override
        public DriveLogCustomFieldDefinition createFromParcel(Parcel in) {
            return new DriveLogCustomFieldDefinition(in);
        }

        @Override
        public DriveLogCustomFieldDefinition[] newArray(int size) {
            return new DriveLogCustomFieldDefinition[size];
        }
    };
}
