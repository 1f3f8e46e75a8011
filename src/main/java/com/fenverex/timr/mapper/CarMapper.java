/*
 * Contract for turning an API car model into the data-model Car.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.Car;

public interface CarMapper {
    Car map(com.fenverex.timr.api.model.Car car);
}
