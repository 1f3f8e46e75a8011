/*
 * Stores one numbered custom value attached to a record, mapped by ORMLite to the customField
 * table. The constructors that take a record check its runtime type and set exactly one of the
 * three owner references: working time, project time or drive log. A record of any other type sets
 * none of them. Only fieldNumber and value carry Gson @Expose, so JSON holds just the number and
 * the text, while the owner link and the generated id exist only in the database. equals and
 * hashCode both use the same six fields.
 */
package com.fenverex.timr.json.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "customField")
public class CustomField implements Serializable {

    /**
     * Column names used by the mapping below; ID and FIELD_NUMBER equal the field names, which
     * ORMLite uses as default column names.
     */
    public static final String ID = "id";
    public static final String FIELD_NUMBER = "fieldNumber";
    public static final String WORKING_TIME_ID = "workingTimeId";
    public static final String PROJECT_TIME_ID = "projectTimeId";
    public static final String DRIVELOG_ID = "driveLogId";

    public CustomField() {
    }

    /**
     * Leaves all three owners null; value keeps its initializer, the empty string.
     */
    public CustomField(int fieldNumber) {
        this.fieldNumber = fieldNumber;
    }

    public CustomField(final int fieldNumber, final String value,
               final Record record) {
        // Owner selection runs first, then the given value replaces the empty default, even when
        // it is null.
        this(fieldNumber,record);
        this.value = value;
    }
    public CustomField(final int fieldNumber,final Record record) {
        this.fieldNumber = fieldNumber;
        // Instanceof is false for null, so a null record falls through every branch and no owner
        // is set.
        if (record instanceof WorkingTime) {
            workingTime = (WorkingTime) record;
        } else if (record instanceof ProjectTime) {
            projectTime = (ProjectTime) record;
        } else if (record instanceof DriveLog) {
            driveLog = (DriveLog) record;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CustomField that = (CustomField) o;

        // Fields not yet stored all keep id 0, so for them equality rests on the remaining fields.
        if (id != that.id) {
            return false;
        }
        if (fieldNumber != that.fieldNumber) {
            return false;
        }
        if (workingTime != null ? !workingTime.equals(that.workingTime) : that.workingTime != null) {
            return false;
        }
        if (projectTime != null ? !projectTime.equals(that.projectTime) : that.projectTime != null) {
            return false;
        }
        if (driveLog != null ? !driveLog.equals(that.driveLog) : that.driveLog != null) {
            return false;
        }
        return value != null ? value.equals(that.value) : that.value == null;

    }

    @Override
    public int hashCode() {
        // Starts from id and folds in each field with multiplier 31. For example, id 0, no owners,
        // fieldNumber 2 and an empty value give 0, 0, 0, 0, then 31*0+2 = 2, then 31*2+0 = 62.
        int result = id;
        result = 31 * result + (workingTime != null ? workingTime.hashCode() : 0);
        result = 31 * result + (projectTime != null ? projectTime.hashCode() : 0);
        result = 31 * result + (driveLog != null ? driveLog.hashCode() : 0);
        result = 31 * result + fieldNumber;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * The three owner columns and fieldNumber share one uniqueCombo, so the combination of all
     * four must be unique in the table.
     */
    @DatabaseField(columnName = WORKING_TIME_ID, foreign = true, uniqueCombo = true)
    private WorkingTime workingTime;

    @DatabaseField(columnName = PROJECT_TIME_ID, foreign = true, uniqueCombo = true)
    private ProjectTime projectTime;

    @DatabaseField(columnName = DRIVELOG_ID, foreign = true, uniqueCombo = true)
    private DriveLog driveLog;

    @Expose
    @DatabaseField(uniqueCombo = true)
    private int fieldNumber;

    @Expose
    @DatabaseField
    private String value = "";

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
        // Owners are shown only by record id, so the owning record's own toString is not pulled
        // in.
        String ret = "CustomField{" +
                "id='" + id + '\'' +
                ", fieldNumber=" + fieldNumber +
                ", value='" + value + '\'';
        if(workingTime != null) {
            ret +=", workingTimeId=" + workingTime.getRecordId();
        }
        if(projectTime != null) {
            ret +=", projectTimeId=" + projectTime.getRecordId();
        }
        if(driveLog != null) {
            ret +=", driveLogId=" + driveLog.getRecordId();
        }
        ret += '}';
        return ret;
    }
}
