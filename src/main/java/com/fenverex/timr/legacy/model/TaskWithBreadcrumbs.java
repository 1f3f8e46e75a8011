/*
 * Extends Task with a mutable breadcrumb string, which stays null until setTaskBreadcrumbs is
 * called.
 */
package com.fenverex.timr.legacy.model;

/**
 * A {@link Task} with its breadcrumb trail.
 */
public class TaskWithBreadcrumbs extends Task {
    
    private static final long serialVersionUID = 6179154951123337510L;
    
    /**
     * The whole trail is held as one string, not as a list.
     */
    private String taskBreadcrumbs;
    
    public String getTaskBreadcrumbs() {
        return taskBreadcrumbs;
    }
    
    public void setTaskBreadcrumbs(String taskBreadcrumbs) {
        this.taskBreadcrumbs = taskBreadcrumbs;
    }
}
