/*
 * Custom field definition for work time entries, stored in the workTimeCustomFieldDefinition
 * table.
 */
package com.fenverex.timr.json.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "workTimeCustomFieldDefinition")
public class WorkTimeCustomFieldDefinition extends CustomFieldDefinition {
    protected WorkTimeCustomFieldDefinition() {

    }
}
