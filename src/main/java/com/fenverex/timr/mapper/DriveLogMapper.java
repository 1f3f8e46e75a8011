package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.Car;
import com.fenverex.timr.api.model.DriveLog;

/**
 * Maps drive logs in both directions. The overload is chosen by the argument's type.
 */
public interface DriveLogMapper {
    com.fenverex.timr.data.model.DriveLog map(com.fenverex.timr.api.model.DriveLog driveLog);

    DriveLog map(com.fenverex.timr.data.model.DriveLog driveLog);

    // Only the car id is carried over; the other fields get placeholder values.
    default Car mapCar(com.fenverex.timr.data.model.Car car) {
        // The caller must pass a non-null car, because getCarId is called without a check.
        return new Car(car.getCarId(), 0L, "", "", true, 0L);
    }
}
