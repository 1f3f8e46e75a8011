/*
 * Stores one project-time record in the projectTime table and as Gson JSON. It is a Record subtype
 * with a foreign Task and a billable flag. equals and hashCode cover the base plus task and
 * billable, comparing the whole Task. statsAreEqual runs the base check, then compares the task by
 * id, billable and the inherited description.
 */
package com.fenverex.timr.json.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "projectTime")
public class ProjectTime extends Record {

    @Override
    public boolean statsAreEqual(Record r) {
        // Passes false for withCustomFields to the two-argument overload.
        return statsAreEqual(r, false);
    }


    public String toEssentialString() {
        // A task must be set: getTask().getTaskId() is dereferenced without a null check.
        return "ProjectTime{" +
                "recordId='" + getRecordId() + '\'' +
                ", start=" + getStart() +
                ", end=" + getEnd() +
                ", taskId=" + getTask().getTaskId() +
                '}';
    }

    @Override
    public String toString() {
        return "ProjectTime{" +
                 getBaseString() +
                "task=" + task +
                ", billable=" + billable +
                '}';
    }

    @Expose
    @DatabaseField(foreign = true)
    private Task task;

    @Expose
    @DatabaseField
    private boolean billable;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ProjectTime that = (ProjectTime) o;

        if (billable != that.billable) {
            return false;
        }
        // Whole Task objects are compared through Task.equals, unlike statsAreEqual, which uses
        // task ids.
        return task != null ? task.equals(that.task) : that.task == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (task != null ? task.hashCode() : 0);
        result = 31 * result + (billable ? 1 : 0);
        return result;
    }

    public Task getTask() {
        return task;
    }

    public boolean isBillable() {
        return billable;
    }

    public void setBillable(boolean billable) {
        this.billable = billable;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    @Override
    public boolean statsAreEqual(final Record r, final boolean withCustomFields) {
        boolean ret = super.statsAreEqual(r, withCustomFields);
        if (!ret) {
            return false;
        }
        // The cast throws ClassCastException if r is another Record subtype.
        final ProjectTime other = (ProjectTime) r;
        final Task otherTask = other.getTask();

        // Reads the task field directly, so this task, its id and the other task must be non-null.
        if (!task.getTaskId().equals(otherTask.getTaskId())) {
            return false;
        }
        if (billable != other.isBillable()) {
            return false;
        }
        // The XOR rejects exactly one null description, so "x" against null returns false, while
        // two nulls pass on.
        if ((getDescription() == null) ^ (r.getDescription() == null)) {
            return false;
        }
        if (getDescription() != null && !getDescription().equals(r.getDescription())) {
            return false;
        }

        return true;
    }
}
