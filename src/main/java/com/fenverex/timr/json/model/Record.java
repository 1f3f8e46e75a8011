/*
 * Holds one time record as both an ORMLite row and a Gson-exposed object. The start, end and pause
 * instants are each kept as a Date plus a separate time-zone string, next to a manual break in
 * minutes, sync bookkeeping, two positions and a collection of custom fields. The Calendar setters
 * write an instant and its zone together, and the Calendar getters rebuild a zone-aware Calendar
 * only when both halves are present. getDurationInMillis derives the worked time from these
 * fields. statsAreEqual compares only the id, the timing values and the trimmed custom field
 * values, while equals compares every field.
 */
package com.fenverex.timr.json.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.fenverex.timr.extensions.DateTimeExKt;
import com.fenverex.timr.util.TimeHelper;

import java.time.LocalDate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

public class Record implements Serializable {

    /**
     * Each constant equals the name of one field below, which ORMLite also uses as the column name
     * by default.
     */
    public static final String DELETED = "deleted";
    public static final String END_TIME = "end";
    public static final String LAST_MODIFIED = "lastModified";
    public static final String LAST_SYNC_TIME = "lastSyncTime";
    public static final String VERSION = "version";

    /**
     * Manual break length in minutes; getDurationInMillis turns it into milliseconds by
     * multiplying by 60 000.
     */
    @Expose
    @DatabaseField
    private int breakTimeManual;

    @Expose
    @DatabaseField
    private boolean changed;

    /**
     * Loaded eagerly together with the record, and starts as an empty list so the loops over it
     * work before anything is assigned.
     */
    @Expose
    @ForeignCollectionField(eager = true)
    private Collection<CustomField> customFields = new ArrayList<>();

    /**
     * Stored as epoch milliseconds; its zone lives in endTimeZone, and setEndTime sets or clears
     * the two together.
     */
    @Expose
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date end;

    @Expose
    @Getter
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Position endPosition;

    @Expose
    @DatabaseField
    private String endTimeZone;

    @Expose
    @DatabaseField
    private boolean deleted;

    @Expose
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date lastModified;

    /**
     * Unlike start, end and lastModified, this Date uses ORMLite's default date storage rather
     * than DATE_LONG.
     */
    @Expose
    @DatabaseField
    private Date pausedAt;

    @Expose
    @DatabaseField
    private String pausedAtTimeZone;

    @Expose
    @DatabaseField
    private String description;

    @Expose
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date start;

    @Expose
    @DatabaseField
    private String startTimeZone;

    /**
     * Primary key of the table; it is also the first value statsAreEqual compares.
     */
    @Expose
    @DatabaseField(id = true)
    private String recordId;

    /**
     * Starts at -1 until setVersion or loading assigns a value.
     */
    @Expose
    @DatabaseField
    private int version = -1;

    @Getter
    @Setter
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date lastSyncTime;

    @Getter
    @Setter
    @Expose
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Position startPosition;

    public Record() {
    }

    /**
     * Linear scan that returns the first custom field with the given number, or null when none
     * matches; statsAreEqual relies on that null to detect a field missing from the other record.
     */
    public CustomField getCustomFieldByFieldNumber(int fieldNumber) {
        for (CustomField field : customFields) {
            if (field.getFieldNumber() == fieldNumber) {
                return field;
            }
        }

        return null;
    }

    /**
     * Compares every stored field, including the sync time, both positions and the whole custom
     * field collection. Two records with equal times but different change flags or versions
     * therefore differ; statsAreEqual is the narrower comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Record record = (Record) o;

        if (breakTimeManual != record.breakTimeManual) return false;
        if (changed != record.changed) return false;
        if (deleted != record.deleted) return false;
        if (version != record.version) return false;
        if (recordId != null ? !recordId.equals(record.recordId) : record.recordId != null)
            return false;
        if (end != null ? !end.equals(record.end) : record.end != null) return false;
        if (endTimeZone != null ? !endTimeZone.equals(record.endTimeZone) : record.endTimeZone != null)
            return false;
        if (lastModified != null ? !lastModified.equals(record.lastModified) : record.lastModified != null)
            return false;
        if (pausedAt != null ? !pausedAt.equals(record.pausedAt) : record.pausedAt != null)
            return false;
        if (pausedAtTimeZone != null ? !pausedAtTimeZone.equals(record.pausedAtTimeZone) : record.pausedAtTimeZone != null)
            return false;
        if (description != null ? !description.equals(record.description) : record.description != null)
            return false;
        if (start != null ? !start.equals(record.start) : record.start != null) return false;
        if (startTimeZone != null ? !startTimeZone.equals(record.startTimeZone) : record.startTimeZone != null)
            return false;
        if (lastSyncTime != null ? !lastSyncTime.equals(record.lastSyncTime) : record.lastSyncTime != null)
            return false;
        if (endPosition != null ? !endPosition.equals(record.endPosition) : record.endPosition != null)
            return false;
        if (startPosition != null ? !startPosition.equals(record.startPosition) : record.startPosition != null)
            return false;
        return customFields != null ? customFields.equals(record.customFields) : record.customFields == null;

    }

    /**
     * Combines the same fields as equals in the usual 31-multiplier chain, so objects that are
     * equal under equals get equal hashes; the field order differing from equals does not matter.
     */
    @Override
    public int hashCode() {
        int result = recordId != null ? recordId.hashCode() : 0;
        result = 31 * result + breakTimeManual;
        result = 31 * result + (changed ? 1 : 0);
        result = 31 * result + (end != null ? end.hashCode() : 0);
        result = 31 * result + (endTimeZone != null ? endTimeZone.hashCode() : 0);
        result = 31 * result + (lastModified != null ? lastModified.hashCode() : 0);
        result = 31 * result + (pausedAt != null ? pausedAt.hashCode() : 0);
        result = 31 * result + (pausedAtTimeZone != null ? pausedAtTimeZone.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (startTimeZone != null ? startTimeZone.hashCode() : 0);
        result = 31 * result + (deleted ? 1 : 0);
        result = 31 * result + version;
        result = 31 * result + (lastSyncTime != null ? lastSyncTime.hashCode() : 0);
        result = 31 * result + (endPosition != null ? endPosition.hashCode() : 0);
        result = 31 * result + (startPosition != null ? startPosition.hashCode() : 0);
        result = 31 * result + (customFields != null ? customFields.hashCode() : 0);
        return result;
    }

    /**
     * Builds the field list without a class name or braces, leaving it to a caller to wrap; the
     * custom fields are formatted by getCustomFieldsString.
     */
    protected String getBaseString() {
        return "recordId='" + recordId + '\'' +
                ", breakTimeManual=" + breakTimeManual +
                ", changed=" + changed +
                ", end=" + end +
                ", endTimeZone='" + endTimeZone + '\'' +
                ", lastModified=" + lastModified +
                ", pausedAt=" + pausedAt +
                ", pausedAtTimeZone='" + pausedAtTimeZone + '\'' +
                ", description='" + description + '\'' +
                ", start=" + start +
                ", startTimeZone='" + startTimeZone + '\'' +
                ", deleted=" + deleted +
                ", version=" + version +
                ", lastSyncTime=" + lastSyncTime +
                ", customFields=" + getCustomFieldsString() +
                ", endPosition=" + endPosition +
                ", startPosition=" + startPosition;
    }

    /**
     * Prints each custom field followed by a comma and a space inside brackets, so two fields give
     * "[a, b, ]" and none give "[]".
     */
    private String getCustomFieldsString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");

        for (CustomField customField : customFields) {
            stringBuilder.append(customField.toString()).append(", ");
        }

        stringBuilder.append("]");

        return stringBuilder.toString();
    }

    public int getBreakTimeManual() {
        return breakTimeManual;
    }

    /**
     * Returns the manual break as is; no other break source is added here.
     */
    public int getBreakTimeTotal() {
        return breakTimeManual;
    }

    public Collection<CustomField> getCustomFields() {
        return customFields;
    }

    /**
     * Takes the calendar day of the start in the start's own zone, through getStartCalendar.
     */
    public LocalDate getDay() {
        return DateTimeExKt.getLocalDate(getStartCalendar());
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns worked time in milliseconds as the end instant minus the start minus the break. The
     * end is the stored end, otherwise the pause instant, otherwise the current time, so a running
     * record grows each minute. Example: start 08:00, no end, paused at 12:30, break 30: 16 200
     * 000 − 1 800 000 = 14 400 000 ms, four hours. Every branch reads start, so it must be set.
     */
    public long getDurationInMillis() {
        long breakTime = breakTimeManual * 60 * 1000;

        long end;
        long start;
        if (this.end != null) {
            end = this.end.getTime();
            start = this.start.getTime();
        } else if (pausedAt != null) {
            end = pausedAt.getTime();
            start = this.start.getTime();
        } else {
            // With no end and no pause, measure up to now, passed through stripToMinutes like the
            // stored times, which all go through it in their setters.
            Calendar now = Calendar.getInstance();
            TimeHelper.stripToMinutes(now);
            end = now.getTimeInMillis();
            start = this.start.getTime();
        }
        return end - start - breakTime;
    }

    public Date getEnd() {
        return end;
    }

    /**
     * Returns null unless both the instant and its zone are set; otherwise hands both to
     * getCalendarForTimezone.
     */
    public Calendar getEndCalendar() {
        if (end == null || endTimeZone == null) {
            return null;
        }

        return DateTimeExKt.getCalendarForTimezone(end, endTimeZone);
    }

    /**
     * Same null rule as getEndCalendar, but it parses the zone with getTimezoneFromString and sets
     * the instant on a new Calendar; statsAreEqual compares these Calendars.
     */
    public Calendar getEndTime() {
        if (end == null || endTimeZone == null) {
            return null;
        }

        Calendar endTime = Calendar.getInstance(TimeHelper.getTimezoneFromString(endTimeZone));
        endTime.setTime(end);

        return endTime;
    }

    public String getEndTimeZone() {
        return endTimeZone;
    }


    public Date getLastModified() {
        return lastModified;
    }

    /**
     * Returns a fresh Calendar in the pause's zone, or null when either the instant or the zone is
     * missing.
     */
    public Calendar getPausedAt() {
        if (pausedAt == null || pausedAtTimeZone == null) {
            return null;
        }

        Calendar pausedAtCal = Calendar.getInstance(TimeHelper.getTimezoneFromString(pausedAtTimeZone));
        pausedAtCal.setTime(pausedAt);

        return pausedAtCal;
    }

    public String getRecordId() {
        return recordId;
    }

    public Date getStart() {
        return start;
    }

    /**
     * Null unless both start and startTimeZone are set; getDay depends on this result.
     */
    public Calendar getStartCalendar() {
        if (start == null || startTimeZone == null) {
            return null;
        }

        return DateTimeExKt.getCalendarForTimezone(start, startTimeZone);
    }


    /**
     * Builds a new Calendar in the stored zone on each call, so callers can change it without
     * touching the record.
     */
    public Calendar getStartTime() {
        if (start == null || startTimeZone == null) {
            return null;
        }

        Calendar startTime = Calendar.getInstance(TimeHelper.getTimezoneFromString(startTimeZone));
        startTime.setTime(start);

        return startTime;
    }

    public String getStartTimeZone() {
        return startTimeZone;
    }

    public int getVersion() {
        return version;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Clears each field's value but keeps the fields themselves, so the collection size and the
     * field numbers stay as they were.
     */
    public void resetCustomFields() {
        for (CustomField customField : customFields) {
            customField.setValue(null);
        }
    }

    public void setBreakTimeManual(int breakTimeManual) {
        this.breakTimeManual = breakTimeManual;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setCustomFields(Collection<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndPosition(Position endPosition) {
        this.endPosition = endPosition;
    }

    /**
     * Stores the instant and the zone of the given Calendar together, after passing it to
     * stripToMinutes. The Calendar belongs to the caller, so any change that call makes is seen by
     * the caller too. Null clears both halves, which makes getEndTime and getEndCalendar return
     * null.
     */
    public void setEndTime(Calendar endTime) {
        if (endTime != null) {
            TimeHelper.stripToMinutes(endTime);
            this.end = endTime.getTime();
            this.endTimeZone = TimeHelper.getTimezoneString(endTime);
        } else {
            this.end = null;
            this.endTimeZone = null;
        }
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Follows the same pairing rule as setEndTime for the pause; with the pause cleared and no
     * end, getDurationInMillis measures up to the current time.
     */
    public void setPausedAt(Calendar pausedAt) {
        if (pausedAt != null) {
            TimeHelper.stripToMinutes(pausedAt);
            this.pausedAt = pausedAt.getTime();
            this.pausedAtTimeZone = TimeHelper.getTimezoneString(pausedAt);
        } else {
            this.pausedAt = null;
            this.pausedAtTimeZone = null;
        }
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Follows the same pairing rule as setEndTime for the start, which getDay and every branch of
     * getDurationInMillis read.
     */
    public void setStartTime(Calendar startTime) {
        if (startTime != null) {
            TimeHelper.stripToMinutes(startTime);
            this.start = startTime.getTime();
            this.startTimeZone = TimeHelper.getTimezoneString(startTime);
        } else {
            this.start = null;
            this.startTimeZone = null;
        }
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Shortcut that includes the end time in the comparison.
     */
    public boolean statsAreEqual(Record otherRecord) {
        return statsAreEqual(otherRecord, false);
    }

    /**
     * Compares only the id, manual break, start, pause, optional end and custom field values;
     * description, deletion, version, change flag and sync data are ignored. otherRecord must not
     * be null.
     */
    public boolean statsAreEqual(Record otherRecord, boolean ignoreEndTime) {
        // The XOR is true when exactly one side is null, which makes the records differ; when both
        // are null, the following equals check is skipped.
        if (getRecordId() == null ^ otherRecord.getRecordId() == null) {
            return false;
        }
        if (getRecordId() != null && !getRecordId().equals(otherRecord.getRecordId())) {
            return false;
        }

        if (getBreakTimeManual() != otherRecord.getBreakTimeManual()) {
            return false;
        }

        // Compares Calendars, whose equals also checks the time zone, so the same instant recorded
        // in two zones counts as different.
        if (getStartTime() == null ^ otherRecord.getStartTime() == null) {
            return false;
        }
        if (getStartTime() != null && !getStartTime().equals(otherRecord.getStartTime())) {
            return false;
        }

        if (getPausedAt() == null ^ otherRecord.getPausedAt() == null) {
            return false;
        }
        if (getPausedAt() != null && !getPausedAt().equals(otherRecord.getPausedAt())) {
            return false;
        }

        if (!ignoreEndTime) {
            if (getEndTime() == null ^ otherRecord.getEndTime() == null) {
                return false;
            }
            if (getEndTime() != null && !getEndTime().equals(otherRecord.getEndTime())) {
                return false;
            }
        }

        // Requires equal sizes, then a field with each of this record's field numbers on the other
        // side.
        if (customFields.size() != otherRecord.getCustomFields().size()) {
            return false;
        }

        for (CustomField customField1 : customFields) {
            CustomField customField2 = otherRecord.getCustomFieldByFieldNumber(customField1.getFieldNumber());
            if (customField2 == null) {
                return false;
            }
            if (customField1.getValue() == null ^ customField2.getValue() == null) {
                return false;
            }
            // Compares values after trimming, so "abc " equals "abc"; two null values count as
            // equal.
            if (customField1.getValue() != null && !customField1.getValue().trim().equals(customField2.getValue().trim())) {
                return false;
            }
        }

        return true;
    }
}
