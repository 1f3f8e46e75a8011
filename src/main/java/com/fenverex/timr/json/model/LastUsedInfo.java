/*
 * Holds the latest end time for working time, drive log and project time, plus the last used task,
 * car and working-time-type ids. It is stored as a row of lastUsedInfo and read and written
 * through Gson. Every field except id is exposed to JSON. The getters and setters pass values
 * through unchanged.
 */
package com.fenverex.timr.json.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "lastUsedInfo")
public class LastUsedInfo {

    /**
     * Not generated: ORMLite uses whatever setId assigned, 0 if it was never called. The id is not
     * exposed, so JSON never sets it.
     */
    @DatabaseField(id = true)
    private int id;

    /**
     * Date is mutable and the getters return the stored object itself, so a caller that changes it
     * changes this object. Dates are null until set.
     */
    @Expose
    @DatabaseField
    private Date lastWorkingTimeEnd;
    @Expose
    @DatabaseField
    private Date lastDriveLogEnd;
    @Expose
    @DatabaseField
    private Date lastProjectTimeEnd;

    /**
     * Kept as plain string ids rather than foreign objects, so reading them loads no related rows.
     */
    @Expose
    @DatabaseField
    private String lastUsedTaskId;
    @Expose
    @DatabaseField
    private String lastUsedCarId;
    @Expose
    @DatabaseField
    private String lastUsedWorkingTimeTypeId;

    public int getId() {
        return id;
    }

    public Date getLastDriveLogEnd() {
        return lastDriveLogEnd;
    }

    public Date getLastProjectTimeEnd() {
        return lastProjectTimeEnd;
    }

    public String getLastUsedCarId() {
        return lastUsedCarId;
    }

    public String getLastUsedTaskId() {
        return lastUsedTaskId;
    }

    public String getLastUsedWorkingTimeTypeId() {
        return lastUsedWorkingTimeTypeId;
    }

    public Date getLastWorkingTimeEnd() {
        return lastWorkingTimeEnd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastDriveLogEnd(Date lastDriveLogEnd) {
        this.lastDriveLogEnd = lastDriveLogEnd;
    }

    public void setLastProjectTimeEnd(Date lastProjectTimeEnd) {
        this.lastProjectTimeEnd = lastProjectTimeEnd;
    }

    public void setLastUsedCarId(String lastUsedCarId) {
        this.lastUsedCarId = lastUsedCarId;
    }

    public void setLastUsedTaskId(String lastUsedTaskId) {
        this.lastUsedTaskId = lastUsedTaskId;
    }

    public void setLastUsedWorkingTimeTypeId(String lastUsedWorkingTimeTypeId) {
        this.lastUsedWorkingTimeTypeId = lastUsedWorkingTimeTypeId;
    }

    public void setLastWorkingTimeEnd(Date lastWorkingTimeEnd) {
        this.lastWorkingTimeEnd = lastWorkingTimeEnd;
    }
}
