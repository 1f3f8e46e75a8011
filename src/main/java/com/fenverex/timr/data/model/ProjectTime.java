/*
 * Project-time record: a Record tied to a task, with a billable flag and an eagerly loaded set of
 * validations, stored in its own table. It narrows the base comparisons: statsAreEqual also
 * requires the same task id and billable flag, and equals and hashCode also take in the task and
 * billable. getTimrHashValue passes the record's content to calculateTimrHashCode. That method
 * sorts custom fields by number, so their order does not change the hash.
 */
package com.fenverex.timr.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

/**
 * Model representing a ProjectTime events.
 */
@DatabaseTable(tableName = "projectTime")
public class ProjectTime extends Record {

    /**
     * Loaded along with the record. statsAreEqual, getTimrHashValue and toString all read its task
     * id, so each of them needs a task to be set.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Task task;

    @DatabaseField
    private boolean billable;

    /**
     * Validations are read eagerly with the record, and the field starts as an empty list, so
     * getValidations has a collection to return before anything is loaded or set.
     */
    @ForeignCollectionField(eager = true)
    private Collection<ProjectTimeValidation> validations = new ArrayList<>();

    /**
     * customfields must not be null. Entries are sorted by key before Arrays.hashCode, so {2=b,
     * 1=a} and {1=a, 2=b} yield the same ordered array and the same hash. The remaining values go
     * through Objects.hash in the order given.
     */
    public static int calculateTimrHashCode(final String recordId, final Calendar projectTimeStart, final String taskId, final int breakTimeManual,
                                            final String description, final Boolean billable, final Calendar projectTimePause, final Map<Integer, String> customfields) {
        return Objects.hash(recordId, projectTimeStart, taskId, breakTimeManual, description, billable, projectTimePause,
                Arrays.hashCode(customfields.entrySet()
                        .stream().sorted(Comparator.comparingInt(Map.Entry::getKey)).toArray()));
    }

    @Override
    public boolean statsAreEqual(final Record otherRecord) {
        return statsAreEqual(otherRecord, false);
    }

    @Override
    public boolean statsAreEqual(final Record otherRecord, final boolean ignoreEnd) {
        // The cast throws ClassCastException when the other record is not a ProjectTime.
        final ProjectTime other = (ProjectTime) otherRecord;
        if (!super.statsAreEqual(other, ignoreEnd)) {
            return false;
        }
        // Tasks match here by id only, whereas equals compares the whole Task objects.
        if (!this.task.getTaskId().equals(other.getTask().getTaskId())) {
            return false;
        }

        if (this.billable != other.isBillable()) {
            return false;
        }

        if (this.getDescription() == null ^ otherRecord.getDescription() == null) {
            return false;
        }
        if (getDescription() != null && !getDescription().equals(otherRecord.getDescription())) {
            return false;
        }

        return true;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        final ProjectTime that = (ProjectTime) o;
        if (billable != that.billable) return false;
        return Objects.equals(task, that.task);
    }

    public Task getTask() {
        return this.task;
    }

    @Override
    public int getTimrHashValue() {
        return calculateTimrHashCode(this.getRecordId(), this.getStartTime(), this.getTask().getTaskId(), this.getBreakTimeManual(),
                this.getDescription(), this.billable, this.getPausedAtTime(), TimrUtils.convertCustomFieldsToMap(this.getCustomFields()));
    }

    public Collection<ProjectTimeValidation> getValidations() {
        return validations;
    }

    /**
     * Adds task and billable on top of the base hash, just as equals adds them on top of the base
     * comparison, so equal objects keep equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (task != null ? task.hashCode() : 0);
        result = 31 * result + (billable ? 1 : 0);
        return result;
    }

    public boolean isBillable() {
        return billable;
    }

    public void setBillable(final boolean billable) {
        this.billable = billable;
    }

    public void setTask(final Task task) {
        this.task = task;
    }

    public void setValidations(final Collection<ProjectTimeValidation> validations) {
        this.validations = validations;
    }

    /**
     * Carries every base field through getBaseString, plus the whole task. toString below shows
     * only id, version, times, task id and billable.
     */
    @Override
    public String toSensitiveString() {
        return "ProjectTime(" + getBaseString() +
                ", task=" + task +
                ", billable=" + billable +
                ')';
    }

    @Override
    public String toString() {
        return "ProjectTime(" +
                "recordId='" + getRecordId() + '\'' +
                ", version=" + getVersion() +
                ", start='" + TimeHelper.formatIsoDateTimeString(this.getStartTime()) + '\'' +
                ", end='" + TimeHelper.formatIsoDateTimeString(this.getEndTime()) + '\'' +
                ", taskId='" + task.getTaskId() + '\'' +
                ", billable=" + billable +
                ')';
    }
}
