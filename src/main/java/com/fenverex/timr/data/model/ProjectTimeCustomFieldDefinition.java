/*
 * Stores project-time custom field definitions in their own table and lets Android rebuild them
 * from a Parcel. All fields and all parcel reading come from the superclass.
 */
package com.fenverex.timr.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "projectTimeCustomFieldDefinition")
public class ProjectTimeCustomFieldDefinition extends CustomFieldDefinition {

    /**
     * ORMLite needs a no-argument constructor to build instances from rows.
     */
    public ProjectTimeCustomFieldDefinition() {
    }

    public ProjectTimeCustomFieldDefinition(Parcel in) {
        super(in);
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to unmarshal instances, and each
     * one is built through the Parcel constructor.
     */
    public static final Parcelable.Creator<ProjectTimeCustomFieldDefinition> CREATOR = new Parcelable.Creator<ProjectTimeCustomFieldDefinition>() {
        @Override
        public ProjectTimeCustomFieldDefinition createFromParcel(Parcel in) {
            return new ProjectTimeCustomFieldDefinition(in);
        }

        @Override
        public ProjectTimeCustomFieldDefinition[] newArray(int size) {
            return new ProjectTimeCustomFieldDefinition[size];
        }
    };
}
