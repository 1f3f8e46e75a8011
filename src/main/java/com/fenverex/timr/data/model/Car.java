/*
 * Maps a car to an ORMLite table. The string carId is the primary key, and the numeric id is
 * stored as an ordinary column. Alongside plate and name, it keeps a usable flag and the mileage
 * at which the last trip ended. equals and hashCode both cover all six persisted fields, so two
 * cars are equal only when every value matches.
 */
package com.fenverex.timr.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

@DatabaseTable(tableName = "car")
public class Car implements Serializable {

    /**
     * Equals the name of the carId field, which is the table's primary key column.
     */
    public static final String PROPERTY_ID = "carId";

    @DatabaseField()
    private long id;

    /**
     * The key is supplied by the caller rather than generated, and it is the only key column,
     * since id above is a plain column.
     */
    @DatabaseField(id = true)
    private String carId;

    @DatabaseField()
    private String plate;

    @DatabaseField()
    private String name;

    @DatabaseField()
    private boolean usable;

    @DatabaseField()
    private long lastEndMileage;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Car car = (Car) o;
        if (id != car.id) return false;
        if (usable != car.usable) return false;
        if (lastEndMileage != car.lastEndMileage) return false;
        if (!Objects.equals(carId, car.carId)) return false;
        if (!Objects.equals(plate, car.plate)) return false;
        return Objects.equals(name, car.name);
    }

    public String getCarId() {
        return carId;
    }

    public long getId() {
        return id;
    }

    public long getLastEndMileage() {
        return lastEndMileage;
    }

    public String getName() {
        return name;
    }

    public String getPlate() {
        return plate;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (carId != null ? carId.hashCode() : 0);
        // Longs are folded into an int by XORing their high and low 32 bits. For example, id 2^32
        // + 5 gives (2^32 + 5) ^ 1, which casts to 4.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (plate != null ? plate.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (usable ? 1 : 0);
        result = 31 * result + (int) (lastEndMileage ^ (lastEndMileage >>> 32));
        return result;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastEndMileage(Long lastEndMileage) {
        this.lastEndMileage = lastEndMileage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    @Override
    public String toString() {
        // Prints only the key, so plate, name and mileage stay out of log output.
        return "Car(" +
                "carId='" + carId + '\'' + ')';
    }
}
