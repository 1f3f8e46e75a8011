/*
 * Base model for stored time records. It holds start, end and pause instants, each paired with a
 * time-zone string, plus a manual break in minutes, sync bookkeeping flags, positions and custom
 * fields, all mapped by ORMLite. Times go in through the Calendar setters, which store instant and
 * zone together, and come out through the Calendar getters, which return null unless both halves
 * exist. equals and hashCode cover every stored field, while statsAreEqual compares only recorded
 * content and skips version, flags, timestamps and positions. Subclasses supply a content hash and
 * a full string form.
 */
package com.fenverex.timr.data.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.fenverex.timr.util.TimeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * Abstract class representing timr records, i.e. daily working or project time records.
 */
public abstract class Record implements Serializable {

    public static final String PROPERTY_DELETED = "deleted";
    public static final String PROPERTY_LAST_MODIFIED = "lastModified";
    public static final String PROPERTY_END_TIME = "end";
    public static final String PROPERTY_LAST_SYNC_TIME = "lastSyncTime";

    /**
     * Primary key of the table. statsAreEqual treats two null ids as matching.
     */
    @DatabaseField(id = true)
    private String recordId;

    @DatabaseField
    private int breakTimeManual; // Break time for this working time entry in minutes

    /**
     * Defaults to -1. It takes part in equals and hashCode but not in statsAreEqual.
     */
    @DatabaseField
    private int version = -1; // Version of this object

    /**
     * Flag that equals compares but statsAreEqual ignores.
     */
    @DatabaseField
    private boolean changed;

    /**
     * Stored as epoch milliseconds. Its zone lives in endTimeZone, and getEndTime reads the two
     * together.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date end;

    @DatabaseField
    private String endTimeZone;

    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date lastModified; // Timestamp for when this object has been last modified.

    /**
     * Read together with pausedAtTimeZone by getPausedAtTime. getDurationInMillis uses it as the
     * end point of a record that has no end but is paused.
     */
    @DatabaseField
    private Date pausedAt; // If timer is paused, this holds the timestamp for when it has been paused.

    @DatabaseField
    private String pausedAtTimeZone;

    @DatabaseField
    private String description; // Optional description here

    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date start;

    @DatabaseField
    private String startTimeZone;

    @DatabaseField
    private boolean deleted;

    /**
     * Included in equals and hashCode; statsAreEqual ignores it.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date lastSyncTime;

    /**
     * ORMLite creates and refreshes both positions together with the owning record. Both are left
     * out of statsAreEqual.
     */
    @DatabaseField(foreignAutoCreate = true, foreignAutoRefresh = true, foreign = true)
    private Position endPosition;

    @DatabaseField(foreignAutoCreate = true, foreignAutoRefresh = true, foreign = true)
    private Position startPosition;

    /**
     * Loaded eagerly, so the comparison and the lookup by field number can iterate it in memory.
     */
    @ForeignCollectionField(eager = true)
    private Collection<CustomField> customFields = new ArrayList<>();

    /**
     * Compares two records for equality. Does not consider changed, version, etc. properties.
     *
     * @param otherRecord other record.
     * @return true if "equal", or false otherwise.
     */
    public boolean statsAreEqual(final Record otherRecord) {
        return statsAreEqual(otherRecord, false);
    }
    /**
     * Compares two records for equality. Does not consider changed, version, etc. properties.
     *
     * @param otherRecord other record.
     * @param ignoreEnd ignores the end date
     * @return true if "equal", or false otherwise.
     */
    public boolean statsAreEqual(final Record otherRecord, final boolean ignoreEnd) {
        // The XOR is true exactly when one id is null and the other is not. That case fails, while
        // two null ids fall through as equal.
        if (this.getRecordId() == null ^ otherRecord.getRecordId() == null) {
            return false;
        }
        if (getRecordId() != null && !getRecordId().equals(otherRecord.getRecordId())) {
            return false;
        }

        // Break minutes must match exactly, e.g. 15 against 0 returns false.
        if (this.getBreakTimeManual() != otherRecord.getBreakTimeManual()) {
            return false;
        }

        if (!Objects.equals(getDescription(), otherRecord.getDescription())) {
            return false;
        }

        // Start, pause and end are compared as Calendars, so Calendar.equals applies. The same
        // instant with a different stored zone counts as a difference.
        if (this.getStartTime() == null ^ otherRecord.getStartTime() == null) {
            return false;
        }
        if (getStartTime() != null && !getStartTime().equals(otherRecord.getStartTime())) {
            return false;
        }

        if (this.getPausedAtTime() == null ^ otherRecord.getPausedAtTime() == null) {
            return false;
        }
        if (getPausedAtTime() != null && !getPausedAtTime().equals(otherRecord.getPausedAtTime())) {
            return false;
        }

        // If one is null and other one isn't, they are not equal.
        if (!ignoreEnd) {
            // With ignoreEnd set, end time is skipped entirely, so records whose end differs, or
            // where only one has an end, can still match.
            if (this.getEndTime() == null ^ otherRecord.getEndTime() == null) {
                return false;
            }
            if (getEndTime() != null && !getEndTime().equals(otherRecord.getEndTime())) {
                return false;
            }
        }

        // The counts must be equal, and every field here must find a field with the same number on
        // the other side. Values are compared after trim, so "abc " matches "abc", and a null
        // value matches only null.
        if (this.customFields.size() != otherRecord.getCustomFields().size()) {
            return false;
        }
        for (CustomField customField : this.customFields) {
            CustomField otherCustomField = otherRecord.getCustomFieldByFieldNumber(customField.getFieldNumber());
            if (otherCustomField == null) {
                return false;
            }

            // If one is null and other one isn't, they are not equal.
            if (customField.getValue() == null ^ otherCustomField.getValue() == null) {
                return false;
            }

            if (customField.getValue() != null && !customField.getValue().trim().equals(otherCustomField.getValue().trim())) {
                return false;
            }
        }

        /* NOTE: This excludes startPosition and endPosition! */

        return true;
    }

    /**
     * Returns customFields as String
     *
     * @return String
     */
    private String getCustomFieldsString() {
        // Each entry is followed by ", ", the last one included. Two fields a and b give "[a, b,
        // ]", and no fields give "[]".
        final StringBuilder s = new StringBuilder();
        s.append("[");
        for (final CustomField c : this.customFields) {
            s.append(c.toString());
            s.append(", ");
        }
        s.append("]");
        return s.toString();
    }

    /**
     * Unlike statsAreEqual, every stored field takes part here, including changed, version,
     * lastModified, lastSyncTime and the positions, and both objects must be of exactly the same
     * class.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Record record = (Record) o;

        if (breakTimeManual != record.breakTimeManual) return false;
        if (changed != record.changed) return false;
        if (deleted != record.deleted) return false;
        if (version != record.version) return false;
        if (!Objects.equals(recordId, record.recordId)) return false;
        if (!Objects.equals(end, record.end)) return false;
        if (!Objects.equals(endTimeZone, record.endTimeZone)) return false;
        if (!Objects.equals(lastModified, record.lastModified)) return false;
        if (!Objects.equals(pausedAt, record.pausedAt)) return false;
        if (!Objects.equals(pausedAtTimeZone, record.pausedAtTimeZone)) return false;
        if (!Objects.equals(description, record.description)) return false;
        if (!Objects.equals(start, record.start)) return false;
        if (!Objects.equals(startTimeZone, record.startTimeZone)) return false;
        if (!Objects.equals(lastSyncTime, record.lastSyncTime)) return false;
        if (!Objects.equals(endPosition, record.endPosition)) return false;
        if (!Objects.equals(startPosition, record.startPosition)) return false;
        // Uses the collection's own equals, so the result depends on which Collection
        // implementation is held on each side.
        return Objects.equals(customFields, record.customFields);
    }

    /**
     * Field dump used by ProjectTime.toSensitiveString. It includes description, timestamps,
     * positions and custom fields, and prints the raw Date values with their separate zone
     * strings.
     */
    protected String getBaseString() {
        return "recordId='" + recordId + '\'' +
                ", version=" + version +
                ", start=" + start +
                ", startTimeZone='" + startTimeZone + '\'' +
                ", end=" + end +
                ", endTimeZone='" + endTimeZone + '\'' +
                ", pausedAt=" + pausedAt +
                ", pausedAtTimeZone='" + pausedAtTimeZone + '\'' +
                ", breakTimeManual=" + breakTimeManual +
                ", changed=" + changed +
                ", description='" + description + '\'' +
                ", deleted=" + deleted +
                ", lastModified=" + lastModified +
                ", lastSyncTime=" + lastSyncTime +
                ", customFields=" + getCustomFieldsString() +
                ", endPosition=" + endPosition +
                ", startPosition=" + startPosition;
    }

    public int getBreakTimeManual() {
        return this.breakTimeManual;
    }

    /**
     * @param fieldNumber number of CustomField to search for
     * @return matching CustomField or null if not found
     */
    public CustomField getCustomFieldByFieldNumber(final int fieldNumber) {
        // Linear scan that returns the first custom field with the given number, or null when none
        // has it.
        for (final CustomField customField : this.customFields) {
            if (customField.getFieldNumber() == fieldNumber) {
                return customField;
            }
        }
        return null;
    }


    public Collection<CustomField> getCustomFields() {
        return this.customFields;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Takes end, else pausedAt, else the current time, subtracts start, then subtracts the break.
     * start must be set. For example, start 09:00, end 10:30 and break 15 give 5,400,000 - 900,000
     * = 4,500,000 ms. The result is negative when the break exceeds the elapsed time.
     */
    public long getDurationInMillis() {
        final long duration;
        // Converts break minutes to milliseconds, done in long arithmetic because of the 1000L
        // factor.
        final long durationInMs = 1000L * 60 * this.breakTimeManual;
        final long from;
        final long to;

        if (this.end != null) {
            from = this.start.getTime();
            to = this.end.getTime();
        } else if (this.pausedAt != null) {
            from = this.start.getTime();
            to = this.pausedAt.getTime();
        } else {
            // The current time goes through stripToMinutes, the same helper the time setters apply
            // before storing.
            final Calendar now = TimeHelper.stripToMinutes(Calendar.getInstance());
            from = this.start.getTime();
            to = now.getTimeInMillis();
        }
        duration = to - from - durationInMs;
        return duration;
    }

    /**
     * Use {@link Record#getEndTime() getEndTime} instead
     */
    @Deprecated
    public Date getEnd() {
        return this.end;
    }

    public Position getEndPosition() {
        return this.endPosition;
    }

    /**
     * Rebuilds a Calendar in the stored zone. It returns null if either the instant or the zone
     * string is missing, so setting only one half through the deprecated setters leaves this null.
     */
    public Calendar getEndTime() {
        if (this.end != null && this.endTimeZone != null) {
            final Calendar calendar = Calendar.getInstance(TimeHelper.getTimezoneFromString(this.endTimeZone));
            calendar.setTime(this.end);
            return calendar;
        }
        return null;
    }

    /**
     * Use {@link Record#getEndTime() getEndTime} instead
     */
    @Deprecated
    public String getEndTimeZone() {
        return this.endTimeZone;
    }

    public Date getLastModified() {
        return this.lastModified;
    }

    public Date getLastSyncTime() {
        return this.lastSyncTime;
    }

    /**
     * Use {@link Record#getPausedAtTime() getPausedAtTime} instead
     */
    @Deprecated
    public Date getPausedAt() {
        return this.pausedAt;
    }

    public Calendar getPausedAtTime() {
        // Same rule as getEndTime: both pausedAt and its zone string are needed, otherwise the
        // result is null.
        if (this.pausedAt != null && this.pausedAtTimeZone != null) {
            final Calendar calendar = Calendar.getInstance(TimeHelper.getTimezoneFromString(this.pausedAtTimeZone));
            calendar.setTime(this.pausedAt);
            return calendar;
        }
        return null;
    }

    /**
     * Use {@link Record#getPausedAtTime() getPausedAtTime} instead
     */
    @Deprecated
    public String getPausedAtTimeZone() {
        return this.pausedAtTimeZone;
    }

    public String getRecordId() {
        return this.recordId;
    }

    /**
     * Use {@link Record#getStartTime() getStartTime} instead
     */
    @Deprecated
    public Date getStart() {
        return this.start;
    }

    public Position getStartPosition() {
        return this.startPosition;
    }

    public Calendar getStartTime() {
        // Same rule as getEndTime, applied to start and startTimeZone.
        if (this.start != null && this.startTimeZone != null) {
            final Calendar calendar = Calendar.getInstance(TimeHelper.getTimezoneFromString(this.startTimeZone));
            calendar.setTime(start);
            return calendar;
        }
        return null;
    }

    /**
     * Use {@link Record#getStartTime() getStartTime} instead
     */
    @Deprecated
    public String getStartTimeZone() {
        return this.startTimeZone;
    }

    /**
     * Content hash defined by each subclass. ProjectTime builds it from id, times, task id, break,
     * description, billable and custom fields.
     */
    public abstract int getTimrHashValue();

    public int getVersion() {
        return this.version;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, so equal records hash alike.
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

    public boolean isChanged() {
        return this.changed;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public void setBreakTimeManual(final int breakTimeManual) {
        this.breakTimeManual = breakTimeManual;
    }

    public void setChanged(final boolean changed) {
        this.changed = changed;
    }

    public void setCustomFields(final Collection<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Use {@link Record#setEndTime(Calendar) setEndTime} instead
     */
    @Deprecated
    public void setEnd(final Date end) {
        this.end = end;
    }

    public void setEndPosition(final Position endPosition) {
        this.endPosition = endPosition;
    }

    /**
     * Set endTime and endTimeZone to the same values.
     * @param endTime a Calendar instance. Can be null.
     */
    public void setEndTime(final Calendar endTime) {
        // The calendar goes through stripToMinutes before its instant is read. The zone string
        // comes from that same calendar, so both stored halves always describe one value.
        if (endTime != null) {
            TimeHelper.stripToMinutes(endTime);
            this.end = endTime.getTime();
            this.endTimeZone = TimeHelper.getTimezoneString(endTime);
        } else {
            this.end = null;
            this.endTimeZone = null;
        }
    }

    /**
     * Use {@link Record#setEndTime(Calendar) setEndTime} instead
     */
    @Deprecated
    public void setEndTimeZone(final String endTimeZone) {
        // Changes only the zone half. getEndTime keeps returning null until end is set as well.
        this.endTimeZone = endTimeZone;
    }

    public void setLastModified(final Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setLastSyncTime(final Date lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * Use {@link Record#setPausedAtTime(Calendar) setPausedAtTime} instead
     */
    @Deprecated
    public void setPausedAt(final Date pausedAt) {
        this.pausedAt = pausedAt;
    }

    /**
     * Set pausedAtTime and pausedAtTimeZone to the same values.
     * @param pausedAtTime a Calendar instance. Can be null.
     */
    public void setPausedAtTime(final Calendar pausedAtTime) {
        // Same pattern as setEndTime: the calendar passes through stripToMinutes, then instant and
        // zone are taken from it together, and null clears both.
        if (pausedAtTime != null) {
            TimeHelper.stripToMinutes(pausedAtTime);
            this.pausedAt = pausedAtTime.getTime();
            this.pausedAtTimeZone = TimeHelper.getTimezoneString(pausedAtTime);
        } else {
            this.pausedAt = null;
            this.pausedAtTimeZone = null;
        }
    }

    /**
     * Use {@link Record#setPausedAtTime(Calendar) setPausedAtTime} instead
     */
    @Deprecated
    public void setPausedAtTimeZone(final String pausedAtTimeZone) {
        this.pausedAtTimeZone = pausedAtTimeZone;
    }

    public void setRecordId(final String recordId) {
        this.recordId = recordId;
    }

    /**
     * Use {@link Record#setStartTime(Calendar) setStartTime} instead
     */
    @Deprecated
    public void setStart(final Date start) {
        this.start = start;
    }

    public void setStartPosition(final Position startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * Set startTime and startTimeZone to the same values.
     * @param startTime a Calendar instance. Can be null.
     */
    public void setStartTime(final Calendar startTime) {
        // Same pattern as setEndTime, applied to start and startTimeZone.
        if (startTime != null) {
            TimeHelper.stripToMinutes(startTime);
            this.start = startTime.getTime();
            this.startTimeZone = TimeHelper.getTimezoneString(startTime);
        } else {
            this.start = null;
            this.startTimeZone = null;
        }
    }

    /**
     * Use {@link Record#setStartTime(Calendar) setStartTime} instead
     */
    @Deprecated
    public void setStartTimeZone(final String startTimeZone) {
        this.startTimeZone = startTimeZone;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    /**
     * Full string form. ProjectTime builds it from getBaseString plus its own fields.
     */
    public abstract String toSensitiveString();
}
