/*
 * Holds the end times of the latest project time, working time and drive log, together with the
 * ids of the last used car, task and working time type. The int primary key is set by the caller
 * through setId and is not generated, so a fresh instance has key 0. Every other field stays null
 * until it is set.
 */
package com.fenverex.timr.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "lastUsedInfo")
public class LastUsedInfo {

    @DatabaseField(id = true)
    private int id;

    /**
     * The end times are stored as plain Dates with no time zone column, unlike Position, which
     * keeps its zone separately.
     */
    @DatabaseField
    private Date lastProjectTimeEnd;

    @DatabaseField
    private Date lastWorkingTimeEnd;

    @DatabaseField
    private Date lastDriveLogEnd;

    @DatabaseField
    private String lastUsedCarId;

    @DatabaseField
    private String lastUsedTaskId;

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

    public void setLastProjectTimeEnd(Date lastProjecTimeEnd) {
        this.lastProjectTimeEnd = lastProjecTimeEnd;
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
