/*
 * Plain holder for the result of one refresh. It carries the current user, options, device and
 * terminal identifiers, single working-time, project-time and drive-log entries, and lists of
 * types, tasks, cars, groups, report users, holidays, drive-log categories and custom field
 * definitions. It has no logic beyond getters and setters, so whatever fills it decides which
 * parts are present.
 */
package com.fenverex.timr.data.model;

import java.util.ArrayList;
import java.util.List;

public class RefreshStatus {
    /**
     * Boxed Boolean, so besides true and false it can be null when no value was set.
     */
    private Boolean analyticsEnabled;
    private List<Car> cars;
    private User currentUser;
    private String deviceUUID;
    private DriveLog driveLog;
    private List<DriveLogCategory> driveLogCategories;
    private List<DriveLogCustomFieldDefinition> driveLogCustomFieldDefinitions;
    private List<Group> groups;
    private List<Holiday> holidays;
    private LastUsedInfo lastUsedInfo;
    private TimrOptions options;
    /**
     * A single entry, not a list, just like workingTime and driveLog.
     */
    private ProjectTime projectTime;
    /**
     * The three custom field definition lists have no empty default and read as null until their
     * setters run.
     */
    private List<ProjectTimeCustomFieldDefinition> projectTimeCustomFieldDefinitions;
    private List<User> reportUsers;
    private List<Task> tasks;
    private String terminalToken;
    private List<WorkTimeCustomFieldDefinition> workTimeCustomFieldDefinitions;
    private WorkingTime workingTime;
    private List<WorkingTimeType> workingTimeTypes;

    /**
     * Only these five lists start empty. holidays, driveLogCategories, the three definition lists
     * and every single-value field start null, so callers must null-check those getters.
     */
    public RefreshStatus() {
        this.workingTimeTypes = new ArrayList<>();
        this.tasks = new ArrayList<>();
        this.cars = new ArrayList<>();
        this.groups = new ArrayList<>();
        this.reportUsers = new ArrayList<>();
    }

    public Boolean getAnalyticsEnabled() {
        return this.analyticsEnabled;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that adds to it changes this status.
     */
    public List<Car> getCars() {
        return this.cars;
    }

    public User getCurrentUser() {
        return this.currentUser;
    }

    public String getDeviceUUID() {
        return this.deviceUUID;
    }

    public DriveLog getDriveLog() {
        return this.driveLog;
    }

    public List<DriveLogCategory> getDriveLogCategories() {
        return this.driveLogCategories;
    }

    public List<DriveLogCustomFieldDefinition> getDriveLogCustomFieldDefinitions() {
        return this.driveLogCustomFieldDefinitions;
    }

    public List<Group> getGroups() {
        return this.groups;
    }

    /**
     * May be null, because the constructor gives this list no default.
     */
    public List<Holiday> getHolidays() {
        return this.holidays;
    }

    public LastUsedInfo getLastUsedInfo() {
        return this.lastUsedInfo;
    }

    public TimrOptions getOptions() {
        return this.options;
    }

    public ProjectTime getProjectTime() {
        return this.projectTime;
    }

    public List<ProjectTimeCustomFieldDefinition> getProjectTimeCustomFieldDefinitions() {
        return this.projectTimeCustomFieldDefinitions;
    }

    public List<User> getReportUsers() {
        return this.reportUsers;
    }

    public List<Task> getTasks() {
        return this.tasks;
    }

    public String getTerminalToken() {
        return this.terminalToken;
    }

    public List<WorkTimeCustomFieldDefinition> getWorkTimeCustomFieldDefinitions() {
        return this.workTimeCustomFieldDefinitions;
    }

    public WorkingTime getWorkingTime() {
        return this.workingTime;
    }

    public List<WorkingTimeType> getWorkingTimeTypes() {
        return this.workingTimeTypes;
    }

    public void setAnalyticsEnabled(final Boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
    }

    /**
     * Stores the passed list itself. Later changes the caller makes to it show through getCars,
     * and passing null replaces the empty default with null.
     */
    public void setCars(final List<Car> cars) {
        this.cars = cars;
    }

    public void setCurrentUser(final User currentUser) {
        this.currentUser = currentUser;
    }

    public void setDeviceUUID(final String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setDriveLog(final DriveLog driveLog) {
        this.driveLog = driveLog;
    }

    public void setDriveLogCategories(final List<DriveLogCategory> driveLogCategories) {
        this.driveLogCategories = driveLogCategories;
    }

    public void setDriveLogCustomFieldDefinitions(final List<DriveLogCustomFieldDefinition> driveLogCustomFieldDefinitions) {
        this.driveLogCustomFieldDefinitions = driveLogCustomFieldDefinitions;
    }

    public void setGroups(final List<Group> groups) {
        this.groups = groups;
    }

    public void setHolidays(final List<Holiday> holidays) {
        this.holidays = holidays;
    }

    public void setLastUsedInfo(final LastUsedInfo lastUsedInfo) {
        this.lastUsedInfo = lastUsedInfo;
    }

    public void setOptions(final TimrOptions options) {
        this.options = options;
    }

    /**
     * Replaces the held ProjectTime reference. The object itself is shared with the caller, not
     * copied.
     */
    public void setProjectTime(final ProjectTime projectTime) {
        this.projectTime = projectTime;
    }

    public void setProjectTimeCustomFieldDefinitions(final List<ProjectTimeCustomFieldDefinition> projectTimeCustomFieldDefinitions) {
        this.projectTimeCustomFieldDefinitions = projectTimeCustomFieldDefinitions;
    }

    public void setReportUsers(final List<User> reportUsers) {
        this.reportUsers = reportUsers;
    }

    public void setTasks(final List<Task> tasks) {
        this.tasks = tasks;
    }

    public void setTerminalToken(final String terminalToken) {
        this.terminalToken = terminalToken;
    }

    public void setWorkTimeCustomFieldDefinitions(final List<WorkTimeCustomFieldDefinition> workTimeCustomFieldDefinitions) {
        this.workTimeCustomFieldDefinitions = workTimeCustomFieldDefinitions;
    }

    public void setWorkingTime(final WorkingTime workingTime) {
        this.workingTime = workingTime;
    }

    /**
     * Same reference semantics as setCars. null here undoes the empty list the constructor
     * created.
     */
    public void setWorkingTimeTypes(final List<WorkingTimeType> workingTimeTypes) {
        this.workingTimeTypes = workingTimeTypes;
    }
}
