/*
 * Carries one snapshot of account data as plain fields: the current user and device id, options,
 * working time and its types, tasks, cars, report users, holidays, project time, drive log,
 * last-used info, and the custom field definitions for drive log, project time and work time.
 * Every member is a getter or setter that returns or stores the reference as is, without copying
 * or checking it. A caller that changes a returned list therefore changes the snapshot itself.
 */
package com.fenverex.timr.json.model;

import java.util.ArrayList;
import java.util.List;

public class RefreshStatus {
    /**
     * These three definition lists have package access and no initial value, so they are null
     * until set, unlike tasks, cars, reportUsers and workingTimeTypes.
     */
    List<DriveLogCustomFieldDefinition> driveLogCustomFieldDefinitions;
    List<ProjectTimeCustomFieldDefinition> projectTimeCustomFieldDefinitions;
    List<WorkTimeCustomFieldDefinition> workTimeCustomFieldDefinitions;
    private LastUsedInfo lastUsedInfo;
    private WorkingTime workingTime;
    /**
     * Starts empty rather than null, so callers can iterate it before any setter runs;
     * setWorkingTimeTypes replaces the list itself.
     */
    private List<WorkingTimeType> workingTimeTypes = new ArrayList<>();
    private List<Task> tasks = new ArrayList<>();
    private List<Car> cars = new ArrayList<>();
    private List<User> reportUsers = new ArrayList<>();
    /**
     * Has no initial value, so it is null until setHolidays is called.
     */
    private List<Holiday> holidays;
    /**
     * Single objects such as this one start as null until their setter runs.
     */
    private ProjectTime projectTime;
    private DriveLog driveLog;
    private TimrOptions options;
    private User currentUser;
    private String deviceUUID;

    public List<Car> getCars() {
        return cars;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public DriveLog getDriveLog() {
        return driveLog;
    }

    public List<DriveLogCustomFieldDefinition> getDriveLogCustomFieldDefinitions() {
        return driveLogCustomFieldDefinitions;
    }

    public List<Holiday> getHolidays() {
        return holidays;
    }

    public LastUsedInfo getLastUsedInfo() {
        return lastUsedInfo;
    }

    public TimrOptions getOptions() {
        return options;
    }

    public ProjectTime getProjectTime() {
        return projectTime;
    }

    public List<ProjectTimeCustomFieldDefinition> getProjectTimeCustomFieldDefinitions() {
        return projectTimeCustomFieldDefinitions;
    }

    public List<User> getReportUsers() {
        return reportUsers;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public List<WorkTimeCustomFieldDefinition> getWorkTimeCustomFieldDefinitions() {
        return workTimeCustomFieldDefinitions;
    }

    public WorkingTime getWorkingTime() {
        return workingTime;
    }

    public List<WorkingTimeType> getWorkingTimeTypes() {
        return workingTimeTypes;
    }

    public void setCars(List<Car> cars) {
        this.cars = cars;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setDriveLog(DriveLog driveLog) {
        this.driveLog = driveLog;
    }

    public void setDriveLogCustomFieldDefinitions(List<DriveLogCustomFieldDefinition> driveLogCustomFieldDefinitions) {
        this.driveLogCustomFieldDefinitions = driveLogCustomFieldDefinitions;
    }

    public void setHolidays(List<Holiday> holidays) {
        this.holidays = holidays;
    }

    public void setLastUsedInfo(LastUsedInfo lastUsedInfo) {
        this.lastUsedInfo = lastUsedInfo;
    }

    public void setOptions(TimrOptions options) {
        this.options = options;
    }

    public void setProjectTime(ProjectTime projectTime) {
        this.projectTime = projectTime;
    }

    public void setProjectTimeCustomFieldDefinitions(List<ProjectTimeCustomFieldDefinition> projectTimeCustomFieldDefinitions) {
        this.projectTimeCustomFieldDefinitions = projectTimeCustomFieldDefinitions;
    }

    public void setReportUsers(List<User> reportUsers) {
        this.reportUsers = reportUsers;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    public void setWorkTimeCustomFieldDefinitions(List<WorkTimeCustomFieldDefinition> workTimeCustomFieldDefinitions) {
        this.workTimeCustomFieldDefinitions = workTimeCustomFieldDefinitions;
    }

    public void setWorkingTime(WorkingTime workingTime) {
        this.workingTime = workingTime;
    }

    public void setWorkingTimeTypes(List<WorkingTimeType> workingTimeTypes) {
        this.workingTimeTypes = workingTimeTypes;
    }
}
