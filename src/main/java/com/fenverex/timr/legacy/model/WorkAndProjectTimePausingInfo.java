/*
 * Serializable holder that pairs a work time pause with a project time pause. Both start null and
 * are set independently, so either one may be absent. Both held types are serializable, so
 * serializing the holder also writes whichever pause objects it contains.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;

public class WorkAndProjectTimePausingInfo implements Serializable {
    private static final long serialVersionUID = 7714006523944113171L;

    private WorkTimePausingInfo workTimePausingInfo;
    private ProjectTimePausingInfo projectTimePausingInfo;

    public WorkTimePausingInfo getWorkTimePausingInfo() {
        return workTimePausingInfo;
    }

    public void setWorkTimePausingInfo(WorkTimePausingInfo workTimePausingInfo) {
        this.workTimePausingInfo = workTimePausingInfo;
    }

    public ProjectTimePausingInfo getProjectTimePausingInfo() {
        return projectTimePausingInfo;
    }

    public void setProjectTimePausingInfo(ProjectTimePausingInfo projectTimePausingInfo) {
        this.projectTimePausingInfo = projectTimePausingInfo;
    }
}
