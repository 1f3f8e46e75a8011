/*
 * Represents a trip entry stored on top of the shared Record columns. It keeps a car and a
 * category as auto-refreshed foreign references, plus start and end mileage and route, purpose and
 * visited text. statsAreEqual first runs the base-class comparison, then matches car and category
 * by their ids and the remaining fields by value. equals and hashCode instead compare the whole
 * Car and category objects. getTimrHashValue passes record id, start time, car id, category id,
 * start mileage, the texts and the custom fields through calculateTimrHashCode.
 */
package com.fenverex.timr.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

@DatabaseTable(tableName = "driveLog")
public class DriveLog extends Record {

    /**
     * foreignAutoRefresh makes ORMLite load the full Car row when a drive log is read, not just
     * its id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Car car;

    @DatabaseField()
    private Long startMileage;

    @DatabaseField()
    private Long endMileage;

    @DatabaseField()
    private String route;

    @DatabaseField()
    private String purpose;

    @DatabaseField()
    private String visited;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private DriveLogCategory category;

    @Override
    public boolean statsAreEqual(Record otherRecord) {
        // Uses includeTimeCorrection false.
        return statsAreEqual(otherRecord, false);
    }

    @Override
    public boolean statsAreEqual(Record otherRecord, boolean includeTimeCorrection) {
        // The cast throws ClassCastException if the other record is not a DriveLog, and both
        // records need a non-null car.
        DriveLog other = (DriveLog) otherRecord;

        if (!super.statsAreEqual(other, includeTimeCorrection)) return false;

        // Cars are matched only by carId, so differing plate, name or mileage on the Car objects
        // do not matter here.
        if (!getCar().getCarId().equals(other.getCar().getCarId())) return false;
        // XOR is true when exactly one side is null, which counts as unequal. When both are null
        // the check passes, and the next line compares non-null values. The same pattern repeats
        // for every nullable field below.
        if ((getRoute() == null) ^ (other.getRoute() == null)) return false;
        if (getRoute() != null && !getRoute().equals(other.getRoute())) return false;

        if ((getPurpose() == null) ^ (other.getPurpose() == null)) return false;
        if (getPurpose() != null && !getPurpose().equals(other.getPurpose())) return false;

        if ((getVisited() == null) ^ (other.getVisited() == null)) return false;
        if (getVisited() != null && !getVisited().equals(other.getVisited())) return false;

        // Categories are compared by id when both records have one; exactly one null is unequal.
        if ((getCategory() == null) ^ (other.getCategory() == null)) return false;
        if (getCategory() != null && !getCategory().getCategoryId().equals(other.getCategory().getCategoryId())) {
            return false;
        }

        if ((getStartMileage() == null) ^ (other.getStartMileage() == null)) return false;
        if (getStartMileage() != null && !getStartMileage().equals(other.getStartMileage())) return false;

        // End mileage counts here, although calculateTimrHashCode takes no end mileage.
        if ((getEndMileage() == null) ^ (other.getEndMileage() == null)) return false;
        if (getEndMileage() != null && !getEndMileage().equals(other.getEndMileage())) return false;

        return true;
    }

    /**
     * Hashes the given values in a fixed order. Custom fields are sorted by field number first, so
     * {2=b, 1=a} and {1=a, 2=b} give the same result. customFields must not be null, because its
     * entry set is streamed.
     */
    public static int calculateTimrHashCode(String recordId, Calendar startTime, String carId, String categoryId,
                                            Long startMileage, String route, String purpose, String visited,
                                            Map<Integer, String> customFields) {
        return Objects.hash(
                recordId,
                startTime,
                carId,
                categoryId,
                startMileage,
                route,
                purpose,
                visited,
                Arrays.hashCode(customFields.entrySet().stream()
                        .sorted(Comparator.comparingInt(Map.Entry::getKey)).toArray()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base-class equality is checked first, then every own field, with the Car and category
        // compared through their own equals.
        if (!super.equals(o)) return false;
        DriveLog driveLog = (DriveLog) o;
        return Objects.equals(car, driveLog.car) &&
                Objects.equals(startMileage, driveLog.startMileage) &&
                Objects.equals(endMileage, driveLog.endMileage) &&
                Objects.equals(route, driveLog.route) &&
                Objects.equals(purpose, driveLog.purpose) &&
                Objects.equals(visited, driveLog.visited) &&
                Objects.equals(category, driveLog.category);
    }

    public Car getCar() {
        return car;
    }

    public DriveLogCategory getCategory() {
        return category;
    }

    public Long getEndMileage() {
        return endMileage;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRoute() {
        return route;
    }

    public Long getStartMileage() {
        return startMileage;
    }

    @Override
    public int getTimrHashValue() {
        // car must be set, or this throws NullPointerException; category may be null.
        return calculateTimrHashCode(getRecordId(), getStartTime(),
                car.getCarId(), category == null ? null : category.getCategoryId(), startMileage, route, purpose, visited,
                TimrUtils.convertCustomFieldsToMap(getCustomFields()));
    }

    public String getVisited() {
        return visited;
    }

    @Override
    public int hashCode() {
        // Mixes in the base-class hash, which keeps it consistent with equals, since equals also
        // calls super.equals.
        return Objects.hash(super.hashCode(), car, startMileage, endMileage, route, purpose, visited, category);
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setCategory(DriveLogCategory category) {
        this.category = category;
    }

    public void setEndMileage(Long endMileage) {
        this.endMileage = endMileage;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setStartMileage(Long startMileage) {
        this.startMileage = startMileage;
    }

    public void setVisited(String visited) {
        this.visited = visited;
    }

    @Override
    public String toSensitiveString() {
        // Includes the route, purpose and visited text and the full car and category strings,
        // which toString below leaves out.
        return "DriveLog(" +
                getBaseString() +
                ", car=" + car +
                ", startMileage=" + startMileage +
                ", endMileage=" + endMileage +
                ", route='" + route + '\'' +
                ", purpose='" + purpose + '\'' +
                ", visited='" + visited + '\'' +
                ", category=" + category +
                ')';
    }

    @Override
    public String toString() {
        // Dereferences car, so it throws NullPointerException when no car is set.
        return "DriveLog(" +
                "recordId='" + getRecordId() + '\'' +
                ", version=" + getVersion() +
                ", start='" + TimeHelper.formatIsoDateTimeString(getStartTime()) + '\'' +
                ", end='" + TimeHelper.formatIsoDateTimeString(getEndTime()) + '\'' +
                ", carId='" + car.getCarId() + '\'' +
                ')';
    }
}
