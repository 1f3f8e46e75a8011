/*
 * Serializable holder for setup wizard choices: car, device information, holiday calculator,
 * language, task structure, weekly hours and feature flags. The constructor presets the start
 * time, and the Calendar-based setter replaces it with a stripped value.
 */
package com.fenverex.timr.legacy.model;

import com.fenverex.timr.util.TimeHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class SetupWizardInfo implements Serializable {

	/**
	 * The only field with package access; all the others are private.
	 */
	Date startTimeToday;
	private Car car;
	private DeviceInformation deviceInformation;
	private String holidayCalculator;
	private String language;
	private Task taskStructure;
	private double workingHoursPerWeek;
	/**
	 * All feature flags stay false and the weekly hours stay 0.0 until their setters run, because
	 * the constructor only sets the start time.
	 */
	private boolean budgets;
	private boolean driveLogEnabled;
	private boolean extendedStructures;
	private boolean projectTimeEnabled;
	private boolean workingTimeEnabled;

	/**
	 * Defaults to 08:00 today, with seconds and milliseconds set to zero.
	 */
	public SetupWizardInfo() {
		// Calendar.getInstance keeps today's date, and only the time fields are overwritten;
		// created at 14:37:12.345, the object holds 08:00:00.000 of that same day.
		Calendar startTime = Calendar.getInstance();
		startTime.set(Calendar.HOUR_OF_DAY, 8);
		startTime.set(Calendar.MINUTE, 0);
		startTime.set(Calendar.SECOND, 0);
		startTime.set(Calendar.MILLISECOND, 0);
		TimeHelper.getTimezoneString(startTime);
		startTimeToday = startTime.getTime();
	}

	public Car getCar() {
		return car;
	}

	public DeviceInformation getDeviceInformation() {
		return deviceInformation;
	}

	public String getHolidayCalculator() {
		return holidayCalculator;
	}

	public String getLanguage() {
		return language;
	}

	public Date getStartTimeToday() {
		return startTimeToday;
	}

	public Task getTaskStructure() {
		return taskStructure;
	}

	public double getWorkingHoursPerWeek() {
		return workingHoursPerWeek;
	}

	public boolean isBudgets() {
		return budgets;
	}

	public boolean isDriveLogEnabled() {
		return driveLogEnabled;
	}

	public boolean isExtendedStructures() {
		return extendedStructures;
	}

	public boolean isProjectTimeEnabled() {
		return projectTimeEnabled;
	}

	public boolean isWorkingTimeEnabled() {
		return workingTimeEnabled;
	}

	public void setBudgets(boolean budgets) {
		this.budgets = budgets;
	}

	public void setCar(Car car) {
		this.car = car;
	}

	public void setDeviceInformation(DeviceInformation deviceInformation) {
		this.deviceInformation = deviceInformation;
	}

	public void setDriveLogEnabled(boolean driveLogEnabled) {
		this.driveLogEnabled = driveLogEnabled;
	}

	public void setExtendedStructures(boolean extendedStructures) {
		this.extendedStructures = extendedStructures;
	}

	public void setHolidayCalculator(String holidayCalculator) {
		this.holidayCalculator = holidayCalculator;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setProjectTimeEnabled(boolean projectTimeEnabled) {
		this.projectTimeEnabled = projectTimeEnabled;
	}

	public void setStartTimeToday(Calendar startTimeToday) {
		// stripToMinutes runs before getTime, so the stored Date reflects any change it makes to
		// the calendar.
		TimeHelper.stripToMinutes(startTimeToday);
		this.startTimeToday = startTimeToday.getTime();
		TimeHelper.getTimezoneString(startTimeToday);
	}

	public void setTaskStructure(Task taskStructure) {
		this.taskStructure = taskStructure;
	}

	public void setWorkingHoursPerWeek(double workingHoursPerWeek) {
		this.workingHoursPerWeek = workingHoursPerWeek;
	}

	public void setWorkingTimeEnabled(boolean workingTimeEnabled) {
		this.workingTimeEnabled = workingTimeEnabled;
	}
}
