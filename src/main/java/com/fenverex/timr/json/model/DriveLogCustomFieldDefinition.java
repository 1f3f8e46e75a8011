/*
 * Custom field definitions for drive logs, kept in the driveLogCustomFieldDefinition table.
 */
package com.fenverex.timr.json.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "driveLogCustomFieldDefinition")
public class DriveLogCustomFieldDefinition extends CustomFieldDefinition {

    protected DriveLogCustomFieldDefinition() {
    }
}
