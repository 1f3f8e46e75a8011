/*
 * Holds a place's name, postal address, coordinates, version and identifier; every field is
 * nullable and defaults to null, and instances are Java-serializable.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class Venue(
    val name: String? = null,
    val city: String? = null,
    val zipCode: String? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val version: Int? = null,
    val longitude: Float? = null,
    val latitude: Float? = null,
    val venueId: String? = null,
) : Serializable
