@file:JvmName("AddressExKt")

package com.fenverex.timr.extensions

import android.location.Address

/**
 * Joins the street part and the postal-code/city part with ", ". A part that stays null is left
 * out, and with neither the result is "". The feature name (the house number) only follows a street.
 */
val Address.routeInfo: String
    get() {
        var streetAndNo: String? = null
        if (!thoroughfare.isNullOrBlank()) {
            streetAndNo = thoroughfare
        }
        if (streetAndNo != null && featureName != null) {
            streetAndNo += " $featureName"
        }

        var cityAndZip: String? = null

        if (!locality.isNullOrBlank()) {
            cityAndZip = locality
        }
        if (postalCode != null) {
            // The postal code goes before the city, as in "8010 Graz".
            cityAndZip = if (cityAndZip == null) postalCode else "$postalCode $cityAndZip"
        }
        val infos = mutableListOf<String>()
        streetAndNo?.let { infos.add(it) }
        cityAndZip?.let { infos.add(it) }
        return infos.joinToString(", ")
    }
