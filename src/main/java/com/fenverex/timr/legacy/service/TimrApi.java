/*
 * Declares the legacy service contract for three record kinds (work times, project times and drive
 * logs), pairing for each kind a filter that takes a criteria object and returns records with a
 * report call that takes record ids and returns raw bytes.
 */
package com.fenverex.timr.legacy.service;

import com.fenverex.timr.legacy.model.DriveLog;
import com.fenverex.timr.legacy.model.DriveLogCriteria;
import com.fenverex.timr.legacy.model.ProjectTime;
import com.fenverex.timr.legacy.model.ProjectTimeCriteria;
import com.fenverex.timr.legacy.model.WorkTime;
import com.fenverex.timr.legacy.model.WorkTimeCriteria;

import java.util.List;

public interface TimrApi {

    List<WorkTime> filterWorkTimes(WorkTimeCriteria workTimeCriteria);

    byte[] getWorkTimeReport(Long[] workTimeIds);

    List<ProjectTime> filterProjectTimes(ProjectTimeCriteria projectTimeCriteria);

    byte[] getProjectTimeReport(Long[] projectTimeIds);

    List<DriveLog> filterDriveLogs(DriveLogCriteria driveLogCriteria);

    byte[] getDriveLogReport(Long[] driveLogIds);

}
