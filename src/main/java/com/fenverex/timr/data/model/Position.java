/*
 * Stores a location fix with optional coordinates, horizontal and vertical accuracy, an address
 * string and a timestamp. The timestamp is split into a Date column and a separate time zone
 * string. setTimestamp(Calendar) fills both columns, and getTimeStampTime rebuilds a Calendar only
 * when both are present. The deprecated accessors read or write one half on its own. equals and
 * hashCode cover every field except the zone string.
 */
package com.fenverex.timr.data.model;

import com.google.maps.model.LatLng;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenverex.timr.util.TimeHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

@DatabaseTable(tableName = "position")
public class Position implements Serializable {

    /**
     * Generated by the database on insert.
     */
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Latitude and longitude are boxed so a position can lack coordinates, and getLatLng returns
     * null unless both are set.
     */
    @DatabaseField()
    private Float latitude;

    @DatabaseField()
    private Float longitude;

    @DatabaseField()
    private float horizontalAccuracy;

    @DatabaseField()
    private float verticalAccuracy;

    @DatabaseField()
    private String formattedAddress;

    @DatabaseField()
    private Date timestamp;

    @DatabaseField()
    private String timestampZone;

    /** Deprecated. Use {@link #setTimestamp(Calendar)} instead. */
    @Deprecated
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * TimeHelper.stripToMinutes is applied to the caller's own Calendar, whose return value is not
     * used, before its Date and zone are read.
     */
    public void setTimestamp(Calendar timestamp) {
        if (timestamp != null) {
            TimeHelper.stripToMinutes(timestamp);
            this.timestamp = timestamp.getTime();
            this.timestampZone = TimeHelper.getTimezoneString(timestamp);
        } else {
            // Null clears both halves together, so getTimeStampTime never pairs a stale zone with
            // no time or the reverse.
            this.timestamp  = null;
            this.timestampZone = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Position position = (Position) o;
        if (id != position.id) return false;
        // Latitude and longitude may be null, so they are compared with Objects.equals.
        // timestampZone is not compared.
        if (!Objects.equals(position.latitude, latitude)) return false;
        if (!Objects.equals(position.longitude, longitude)) return false;
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
        if (Float.compare(position.horizontalAccuracy, horizontalAccuracy) != 0) return false;
        if (Float.compare(position.verticalAccuracy, verticalAccuracy) != 0) return false;
        if (!Objects.equals(timestamp, position.timestamp)) return false;
        return Objects.equals(formattedAddress, position.formattedAddress);
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public float getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public long getId() {
        return id;
    }

    public LatLng getLatLng() {
        if(latitude != null && longitude != null) {
            return new LatLng(latitude, longitude);
        } else return null;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public Calendar getTimeStampTime() {
        if(timestamp != null && timestampZone != null) {
            // The zone is set before the Date, so the returned Calendar's fields show the stored
            // instant in the stored zone.
            Calendar cal = Calendar.getInstance(TimeHelper.getTimezoneFromString(timestampZone));
            cal.setTime(timestamp);
            return cal;
        } else return null;
    }

    /** Deprecated. Use {@link #getTimeStampTime()} instead. */
    @Deprecated
    public Date getTimestamp() {
        return timestamp;
    }

    /** Deprecated. Use {@link #getTimeStampTime()} instead. */
    @Deprecated
    public String getTimestampZone() {
        return timestampZone;
    }

    public float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    @Override
    public int hashCode() {
        // Leaves out timestampZone, to match equals. Null coordinates are fine because
        // Objects.hash accepts null elements.
        return Objects.hash(id, latitude, longitude, horizontalAccuracy, verticalAccuracy, timestamp, formattedAddress);
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setHorizontalAccuracy(float horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    /** Deprecated. Use {@link #setTimestamp(Calendar)} instead. */
    @Deprecated
    public void setTimestampZone(String timestampZone) {
        this.timestampZone = timestampZone;
    }

    public void setVerticalAccuracy(float verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    @Override
    public String toString() {
        // Prints the timestamp as epoch milliseconds, or null when there is none.
        return "Position(" +
                "id=" + id +
                ", timestamp=" + (timestamp != null ? timestamp.getTime() : "null") +
                ')';
    }
}
