/*
 * Serializable holder for a work time recording status and a project time recording status. Each
 * is set independently and stays null until set. Serializing the holder also writes both held
 * statuses, so their types must be serializable for that to succeed.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;

public class WorkAndProjectTimeRecordingStatus implements Serializable {

	private static final long serialVersionUID = 8955801747868066496L;
	
	private WorkTimeRecordingStatus workTimeRecording;
	private ProjectTimeRecordingStatus projectTimeRecording;
	
	public WorkTimeRecordingStatus getWorkTimeRecording() {
		return workTimeRecording;
	}
	public void setWorkTimeRecording(WorkTimeRecordingStatus workTimeRecording) {
		this.workTimeRecording = workTimeRecording;
	}
	public ProjectTimeRecordingStatus getProjectTimeRecording() {
		return projectTimeRecording;
	}
	public void setProjectTimeRecording(ProjectTimeRecordingStatus projectTimeRecording) {
		this.projectTimeRecording = projectTimeRecording;
	}
}
