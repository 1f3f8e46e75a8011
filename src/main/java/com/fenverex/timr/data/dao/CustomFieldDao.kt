/*
 * Replaces the stored custom fields of a working time, project time or drive log with those the
 * record now carries.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.Record
import com.fenverex.timr.data.model.WorkingTime

class CustomFieldDao(dao: Dao<CustomField, Int>) : BaseDao<CustomField, Int>(dao) {
    fun updateCustomFieldsForRecord(record: Record) {
        // Deletes first, matching the record id against all three owner columns, so fields dropped
        // from the record disappear. A null list leaves the record with none.
        val customFieldsDeleteBuilder = deleteBuilder()
        customFieldsDeleteBuilder.where()
            .eq("workingTimeId", record.recordId).or()
            .eq("projectTimeId", record.recordId).or()
            .eq("driveLogId", record.recordId)
        customFieldsDeleteBuilder.delete()
        if (record.customFields != null) {
            for (customField in record.customFields!!) {
                // Sets the back-reference that matches the record's type, so the saved row points
                // to its owner. A record of any other type is saved without one.
                if (record is WorkingTime) {
                    customField.workingTime = record
                } else if (record is ProjectTime) {
                    customField.projectTime = record
                } else if (record is DriveLog) {
                    customField.driveLog = record
                }
                createOrUpdate(customField)
            }
        }
    }
}
