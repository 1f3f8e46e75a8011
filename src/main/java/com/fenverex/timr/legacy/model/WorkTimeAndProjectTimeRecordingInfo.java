/*
 * Serializable pair of work time and project time recording info. Each part is set independently
 * and stays null until set. The fields are plain references, so the getters return the same
 * objects the setters received, and later changes to those objects show through.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;

public class WorkTimeAndProjectTimeRecordingInfo implements Serializable {
    private static final long serialVersionUID = -7701041981838508821L;

    private WorkTimeRecordingInfo workTimeRecordingInfo;
    private ProjectTimeRecordingInfo projectTimeRecordingInfo;

    public WorkTimeRecordingInfo getWorkTimeRecordingInfo() {
        return workTimeRecordingInfo;
    }

    public void setWorkTimeRecordingInfo(WorkTimeRecordingInfo workTimeRecordingInfo) {
        this.workTimeRecordingInfo = workTimeRecordingInfo;
    }

    public ProjectTimeRecordingInfo getProjectTimeRecordingInfo() {
        return projectTimeRecordingInfo;
    }

    public void setProjectTimeRecordingInfo(ProjectTimeRecordingInfo projectTimeRecordingInfo) {
        this.projectTimeRecordingInfo = projectTimeRecordingInfo;
    }
}
