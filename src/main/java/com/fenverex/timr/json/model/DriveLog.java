/*
 * Stores one drive-log record in the driveLog table and as Gson-exposed JSON. It is a Record
 * subtype with a foreign Car, start and end mileage, route, purpose, visited text and a business
 * flag. There are two comparisons. equals and hashCode use the Record base plus every own field,
 * comparing the whole Car. statsAreEqual runs the base check, then matches the car by id only and
 * compares each remaining own field with null-aware checks. toEssentialString gives a short form
 * with the car id, and toString gives the full field list.
 */
package com.fenverex.timr.json.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "driveLog")
public class DriveLog extends Record {

    @Override
    public boolean statsAreEqual(Record r) {
        // Passes false for withCustomFields to the two-argument overload.
        return statsAreEqual(r, false);
    }

    public String toEssentialString() {
        // A car must be set: getCar().getCarId() is dereferenced without a null check.
        return "DriveLog{" +
                "recordId='" + getRecordId() + '\'' +
                ", start=" + getStart() +
                ", end=" + getEnd() +
                ", carId=" + getCar().getCarId() +
                '}';
    }


    @Override
    public String toString() {
        // getBaseString supplies the inherited part, which is placed directly before "car=".
        return "DriveLog{" +
                getBaseString() +
                "car=" + car +
                ", startMileage=" + startMileage +
                ", endMileage=" + endMileage +
                ", route='" + route + '\'' +
                ", purpose='" + purpose + '\'' +
                ", visited='" + visited + '\'' +
                ", business=" + business +
                '}';
    }

    /**
     * Foreign field: ORMLite stores the referenced car's id in this table rather than the car's
     * columns.
     */
    @Expose
    @DatabaseField(foreign = true)
    private Car car;

    /**
     * Boxed Long, so an unknown mileage stays null instead of becoming 0; the same holds for
     * endMileage.
     */
    @Expose
    @DatabaseField
    private Long startMileage;

    @Expose
    @DatabaseField
    private Long endMileage;

    @Expose
    @DatabaseField
    private String route;

    @Expose
    @DatabaseField
    private String purpose;

    @Expose
    @DatabaseField
    private String visited;

    /**
     * Primitive, so a drive log defaults to non-business and never holds null.
     */
    @Expose
    @DatabaseField
    private boolean business;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Base-class fields are compared first; a difference there ends the check.
        if (!super.equals(o)) {
            return false;
        }

        DriveLog driveLog = (DriveLog) o;

        if (business != driveLog.business) {
            return false;
        }
        // Compares whole Car objects through Car.equals, unlike statsAreEqual, which compares only
        // car ids.
        if (car != null ? !car.equals(driveLog.car) : driveLog.car != null) {
            return false;
        }
        if (startMileage != null ? !startMileage.equals(driveLog.startMileage) : driveLog.startMileage != null) {
            return false;
        }
        if (endMileage != null ? !endMileage.equals(driveLog.endMileage) : driveLog.endMileage != null) {
            return false;
        }
        if (route != null ? !route.equals(driveLog.route) : driveLog.route != null) {
            return false;
        }
        if (purpose != null ? !purpose.equals(driveLog.purpose) : driveLog.purpose != null) {
            return false;
        }
        return visited != null ? visited.equals(driveLog.visited) : driveLog.visited == null;

    }

    @Override
    public int hashCode() {
        // Seeds with the base hash, so records that are equal under equals also share hash codes.
        int result = super.hashCode();
        result = 31 * result + (car != null ? car.hashCode() : 0);
        result = 31 * result + (startMileage != null ? startMileage.hashCode() : 0);
        result = 31 * result + (endMileage != null ? endMileage.hashCode() : 0);
        result = 31 * result + (route != null ? route.hashCode() : 0);
        result = 31 * result + (purpose != null ? purpose.hashCode() : 0);
        result = 31 * result + (visited != null ? visited.hashCode() : 0);
        result = 31 * result + (business ? 1 : 0);
        return result;
    }

    public Car getCar() {
        return car;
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

    public String getVisited() {
        return visited;
    }

    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public void setCar(Car car) {
        this.car = car;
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
    public boolean statsAreEqual(final Record r, final boolean withCustomFields) {
        // The base comparison gets the same withCustomFields flag; a mismatch there returns false
        // at once.
        boolean ret = super.statsAreEqual(r, withCustomFields);
        if (!ret) {
            return false;
        }
        // The cast throws ClassCastException if r is another Record subtype.
        final DriveLog other = (DriveLog) r;

        final Car otherCar = other.getCar();

        // Matches cars by id only. This car, its id and the other car must all be non-null, or
        // this line throws.
        if (!getCar().getCarId().equals(otherCar.getCarId())) {
            return false;
        }
        // The XOR is true when exactly one side is null, for example route null against "A", which
        // returns false. Both null passes on to the next field.
        if ((getRoute() == null) ^ (other.getRoute() == null)) {
            return false;
        }
        // Reached with both values non-null or both null, since the XOR ruled out a single null.
        if (getRoute() != null && !getRoute().equals(other.getRoute())) {
            return false;
        }

        if ((getPurpose() == null) ^ (other.getPurpose() == null)) {
            return false;
        }
        if (getPurpose() != null && !getPurpose().equals(other.getPurpose())) {
            return false;
        }
        if ((getVisited() == null) ^ (other.getVisited() == null)) {
            return false;
        }
        if (getVisited() != null && !getVisited().equals(other.getVisited())) {
            return false;
        }
        if (isBusiness() != other.isBusiness()) {
            return false;
        }
        // Boxed mileages are compared with equals, not ==, because two Long objects outside the
        // small-value cache differ by reference even when equal.
        if ((getStartMileage() == null) ^ (other.getStartMileage() == null)) {
            return false;
        }
        if (getStartMileage() != null && !getStartMileage().equals(other.getStartMileage())) {
            return false;
        }
        if ((getEndMileage() == null) ^ (other.getEndMileage() == null)) {
            return false;
        }
        if (getEndMileage() != null && !getEndMileage().equals(other.getEndMileage())) {
            return false;
        }

        // Every own field matched; this override does not compare description, which ProjectTime's
        // override does.
        return true;
    }
}
