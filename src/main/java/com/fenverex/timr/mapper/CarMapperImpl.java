/*
 * Builds a new data-model Car by copying the car id, plate, name, usable flag, last end mileage
 * and id from the API object one to one. A null input returns null instead of an empty car.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.Car;

public class CarMapperImpl implements CarMapper {

    @Override
    public Car map(com.fenverex.timr.api.model.Car car) {
        if ( car == null ) {
            return null;
        }

        Car car1 = new Car();

        car1.setCarId( car.getCarId() );
        car1.setPlate( car.getPlate() );
        car1.setName( car.getName() );
        car1.setUsable( car.getUsable() );
        car1.setLastEndMileage( car.getLastEndMileage() );
        car1.setId( car.getId() );

        return car1;
    }
}
