/*
 * Holds one value of a numbered custom field and links it by foreign key to the WorkingTime,
 * ProjectTime or DriveLog it belongs to. The constructor that takes a Record chooses which of the
 * three links to set from the record's runtime type. The three link columns and the field number
 * are declared as one unique combination. value starts as the empty string, so every constructor
 * that takes no value leaves it empty rather than null.
 */
package com.fenverex.timr.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

@DatabaseTable(tableName = "customField")
public class CustomField implements Serializable {

    /**
     * These column names match the columnName attributes on the three foreign fields below.
     */
    public static final String PROPERTY_DRIVELOG_ID = "driveLogId";
    public static final String PROPERTY_PROJECT_TIME_ID = "projectTimeId";
    public static final String PROPERTY_WORKING_TIME_ID = "workingTimeId";

    /**
     * Generated by the database on insert, so an unsaved instance keeps the default 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * ORMLite stores only the referenced record's id in this column. The Record constructor sets
     * at most one of the three references and leaves the others null.
     */
    @DatabaseField(foreign = true, columnName = "workingTimeId", uniqueCombo = true)
    private WorkingTime workingTime;

    @DatabaseField(foreign = true, columnName = "projectTimeId", uniqueCombo = true)
    private ProjectTime projectTime;

    @DatabaseField(foreign = true, columnName = "driveLogId", uniqueCombo = true)
    private DriveLog driveLog;

    @DatabaseField(uniqueCombo = true)
    private int fieldNumber;

    @DatabaseField
    private String value = "";

    public CustomField() {
    }

    public CustomField(int fieldNumber) {
        this.fieldNumber = fieldNumber;
    }

    /**
     * Creates a new CustomField with the given {@code fieldNumber} and {@code value} for
     * the given {@code newRecord}.
     */
    public CustomField(int fieldNumber, String value, Record newRecord) {
        // Delegates first so the owning record gets attached, then replaces the empty default
        // value.
        this(fieldNumber, newRecord);
        this.value = value;
    }

    /**
     * Creates a new CustomField with the given {@code fieldNumber} for the given {@code newRecord}
     * with an empty {@code value}.
     */
    public CustomField(int fieldNumber, Record newRecord) {
        this.fieldNumber = fieldNumber;

        // Picks the link by runtime type, so passing a DriveLog sets only driveLog. A null record
        // or any other Record subtype leaves all three links null.
        if (newRecord instanceof WorkingTime) {
            workingTime = (WorkingTime) newRecord;
        } else if (newRecord instanceof ProjectTime) {
            projectTime = (ProjectTime) newRecord;
        } else if (newRecord instanceof DriveLog) {
            driveLog = (DriveLog) newRecord;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomField that = (CustomField) o;
        // The generated id is part of equality, so an unsaved copy with id 0 differs from a saved
        // row with the same content. Linked records are compared with their own equals.
        if (id != that.id) return false;
        if (fieldNumber != that.fieldNumber) return false;
        if (!Objects.equals(workingTime, that.workingTime)) return false;
        if (!Objects.equals(projectTime, that.projectTime)) return false;
        if (!Objects.equals(driveLog, that.driveLog)) return false;
        return Objects.equals(value, that.value);
    }

    public DriveLog getDriveLog() {
        return driveLog;
    }

    public int getFieldNumber() {
        return fieldNumber;
    }

    public int getId() {
        return id;
    }

    public ProjectTime getProjectTime() {
        return projectTime;
    }

    public String getValue() {
        return value;
    }

    public WorkingTime getWorkingTime() {
        return workingTime;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + id;
        result = 31 * result + (workingTime != null ? workingTime.hashCode() : 0);
        result = 31 * result + (projectTime != null ? projectTime.hashCode() : 0);
        result = 31 * result + (driveLog != null ? driveLog.hashCode() : 0);
        result = 31 * result + fieldNumber;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    public void setDriveLog(DriveLog driveLog) {
        this.driveLog = driveLog;
    }

    public void setFieldNumber(int fieldNumber) {
        this.fieldNumber = fieldNumber;
    }

    public void setProjectTime(ProjectTime projectTime) {
        this.projectTime = projectTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWorkingTime(WorkingTime workingTime) {
        this.workingTime = workingTime;
    }

    @Override
    public String toString() {
        // Shows the field number and the record id of each attached record, but never the value.
        // For example, field 3 on a drive log prints its number followed by driveLogId and that
        // log's record id.
        StringBuilder builder = new StringBuilder("CustomField(fieldNumber=");
        builder.append(fieldNumber);
        if(workingTime != null) {
            builder.append(", workingTimeId=");
            builder.append(workingTime.getRecordId());
        }
        if(projectTime != null) {
            builder.append(", projectTimeId=");
            builder.append(projectTime.getRecordId());
        }
        if(driveLog != null) {
            builder.append(", driveLogId=");
            builder.append(driveLog.getRecordId());
        }
        builder.append(')');
        return builder.toString();
    }
}
