/*
 * ORMLite-mapped, serializable set of account roles, permissions and feature switches. Each value
 * is read and written through a plain getter and setter, and no method checks one value against
 * another. The integer id is the table's primary key, so each id names at most one stored row. The
 * booleans start false except manualBreaksEnabled, which starts true, and the three task custom
 * field labels start null.
 */
package com.fenverex.timr.legacy.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * With no table name given, ORMLite derives the table name from the class name.
 */
@DatabaseTable
public class TimrOptions implements Serializable {

    private static final long serialVersionUID = -1289191922156707357L;

    /**
     * id = true makes this column the primary key. The value is not generated by the database, so
     * the caller sets it with setId.
     */
    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private boolean admin;

    @DatabaseField
    private boolean teamLeader;

    /**
     * planExpired and accountClosed are stored next to the feature flags, but no getter here
     * checks them before reporting a feature as allowed.
     */
    @DatabaseField
    private boolean planExpired;

    @DatabaseField
    private boolean accountClosed;

    // work time
    @DatabaseField
    private boolean workTimeAllowed;
    /**
     * The allowed and enabled flags are stored separately, and nothing here ties one to the other,
     * so enabled can be true while allowed is false.
     */
    @DatabaseField
    private boolean workTimeEnabled;

    @DatabaseField
    private boolean positionTrackingEnabled;
    /**
     * This flag is not linked to positionTrackingEnabled, so mandatory can be set while tracking
     * is disabled.
     */
    @DatabaseField
    private boolean positionTrackingMandatory;

    // project time
    @DatabaseField
    private boolean projectTimeAllowed;
    @DatabaseField
    private boolean projectTimeEnabled;

    // drive log
    @DatabaseField
    private boolean driveLogAllowed;
    @DatabaseField
    private boolean driveLogEnabled;

    @DatabaseField
    private boolean editWorkTimeAllowed;

    @DatabaseField
    private boolean editProjectTimeAllowed;

    @DatabaseField
    private boolean editDriveLogAllowed;

    @DatabaseField
    private boolean billableChangeable;

    /**
     * There are three fixed label slots, and each stays null until it is set or loaded from a row
     * that has a value.
     */
    @DatabaseField
    private String taskCustomFieldLabel1;

    @DatabaseField
    private String taskCustomFieldLabel2;

    @DatabaseField
    private String taskCustomFieldLabel3;

    @DatabaseField
    private boolean distanceAutocompletionAllowed;

    @DatabaseField
    private boolean addTaskAllowed;

    /**
     * This is the only field that starts at true, so a fresh instance has manual breaks on until
     * setManualBreaksEnabled(false) is called.
     */
    @DatabaseField
    private boolean manualBreaksEnabled = true;

    /**
     * The field keeps the is prefix, while its accessors are isPayrollActive and setPayrollActive;
     * ORMLite names the column after the field.
     */
    @DatabaseField
    private boolean isPayrollActive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isTeamLeader() {
        return teamLeader;
    }

    public void setTeamLeader(boolean teamLeader) {
        this.teamLeader = teamLeader;
    }

    public boolean isPlanExpired() {
        return planExpired;
    }

    public void setPlanExpired(boolean planExpired) {
        this.planExpired = planExpired;
    }

    public boolean isAccountClosed() {
        return accountClosed;
    }

    public void setAccountClosed(boolean accountClosed) {
        this.accountClosed = accountClosed;
    }

    public boolean isWorkTimeAllowed() {
        return workTimeAllowed;
    }

    public void setWorkTimeAllowed(boolean workTimeAllowed) {
        this.workTimeAllowed = workTimeAllowed;
    }

    public boolean isProjectTimeAllowed() {
        return projectTimeAllowed;
    }

    public void setProjectTimeAllowed(boolean projectTimeAllowed) {
        this.projectTimeAllowed = projectTimeAllowed;
    }

    public boolean isDriveLogAllowed() {
        return driveLogAllowed;
    }

    public void setDriveLogAllowed(boolean driveLogAllowed) {
        this.driveLogAllowed = driveLogAllowed;
    }

    /**
     * Each getter returns its own flag only; for example, isWorkTimeEnabled does not look at
     * workTimeAllowed.
     */
    public boolean isWorkTimeEnabled() {
        return workTimeEnabled;
    }

    public void setWorkTimeEnabled(boolean workTimeEnabled) {
        this.workTimeEnabled = workTimeEnabled;
    }

    public boolean isProjectTimeEnabled() {
        return projectTimeEnabled;
    }

    public void setProjectTimeEnabled(boolean projectTimeEnabled) {
        this.projectTimeEnabled = projectTimeEnabled;
    }

    public boolean isDriveLogEnabled() {
        return driveLogEnabled;
    }

    public void setDriveLogEnabled(boolean driveLogEnabled) {
        this.driveLogEnabled = driveLogEnabled;
    }

    public boolean isPositionTrackingEnabled() {
        return positionTrackingEnabled;
    }

    public void setPositionTrackingEnabled(boolean positionTrackingEnabled) {
        this.positionTrackingEnabled = positionTrackingEnabled;
    }

    public boolean isPositionTrackingMandatory() {
        return positionTrackingMandatory;
    }

    public void setPositionTrackingMandatory(boolean positionTrackingMandatory) {
        this.positionTrackingMandatory = positionTrackingMandatory;
    }

    public boolean isEditWorkTimeAllowed() {
        return editWorkTimeAllowed;
    }

    public void setEditWorkTimeAllowed(boolean editWorkTimeAllowed) {
        this.editWorkTimeAllowed = editWorkTimeAllowed;
    }

    public boolean isEditProjectTimeAllowed() {
        return editProjectTimeAllowed;
    }

    public void setEditProjectTimeAllowed(boolean editProjectTimeAllowed) {
        this.editProjectTimeAllowed = editProjectTimeAllowed;
    }

    public boolean isEditDriveLogAllowed() {
        return editDriveLogAllowed;
    }

    public void setEditDriveLogAllowed(boolean editDriveLogAllowed) {
        this.editDriveLogAllowed = editDriveLogAllowed;
    }

    public void setBillableChangeable(boolean billableChangeable) {
        this.billableChangeable = billableChangeable;
    }

    public boolean isBillableChangeable() {
        return billableChangeable;
    }

    public String getTaskCustomFieldLabel1() {
        return taskCustomFieldLabel1;
    }

    public void setTaskCustomFieldLabel1(String taskCustomFieldLabel1) {
        this.taskCustomFieldLabel1 = taskCustomFieldLabel1;
    }

    public String getTaskCustomFieldLabel2() {
        return taskCustomFieldLabel2;
    }

    public void setTaskCustomFieldLabel2(String taskCustomFieldLabel2) {
        this.taskCustomFieldLabel2 = taskCustomFieldLabel2;
    }

    public String getTaskCustomFieldLabel3() {
        return taskCustomFieldLabel3;
    }

    public void setTaskCustomFieldLabel3(String taskCustomFieldLabel3) {
        this.taskCustomFieldLabel3 = taskCustomFieldLabel3;
    }

    public boolean isDistanceAutocompletionAllowed() {
        return distanceAutocompletionAllowed;
    }

    public void setDistanceAutocompletionAllowed(boolean distanceAutocompletionAllowed) {
        this.distanceAutocompletionAllowed = distanceAutocompletionAllowed;
    }

    public boolean isAddTaskAllowed() {
        return addTaskAllowed;
    }

    public void setAddTaskAllowed(boolean addTaskAllowed) {
        this.addTaskAllowed = addTaskAllowed;
    }

    /**
     * Returns true for a new instance because of the field initialiser.
     */
    public boolean isManualBreaksEnabled() {
        return manualBreaksEnabled;
    }

    public void setManualBreaksEnabled(boolean manualBreaksEnabled) {
        this.manualBreaksEnabled = manualBreaksEnabled;
    }

    public boolean isPayrollActive() {
        return isPayrollActive;
    }

    /**
     * The parameter lacks the is prefix, so it does not shadow the field and no this qualifier is
     * needed.
     */
    public void setPayrollActive(boolean payrollActive) {
        isPayrollActive = payrollActive;
    }
}
