/*
 * Serializable car record holding both a string carId and a numeric id, plus usability and the
 * last end mileage.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class Car(
    val carId: String,
    val id: Long,
    val plate: String,
    val name: String,
    val usable: Boolean,
    val lastEndMileage: Long
) : Serializable
