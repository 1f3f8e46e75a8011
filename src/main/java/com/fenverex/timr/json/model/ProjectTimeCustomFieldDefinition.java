/*
 * Custom field definitions for project times, kept in the projectTimeCustomFieldDefinition table.
 */
package com.fenverex.timr.json.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "projectTimeCustomFieldDefinition")
public class ProjectTimeCustomFieldDefinition extends CustomFieldDefinition {
    protected ProjectTimeCustomFieldDefinition() {
    }
}
