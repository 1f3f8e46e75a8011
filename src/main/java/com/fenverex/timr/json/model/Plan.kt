/*
 * Serializable plan record giving limits such as cars, users and active tasks, plus feature flags
 * and a category string compared against the two constants.
 */
package com.fenverex.timr.json.model

import java.io.Serializable

class Plan : Serializable {
    var id: Long = 0

    var cars: Int = 0

    var users = 0

    var workingTimeTypes = 0

    var activeTasks = 0

    var revisionsAllowed = false

    var distanceAutocompletionAllowed = false

    var category: String? = null

    var key: String? = null

    var planName: String? = null

    companion object {
        const val CATEGORY_TRIAL = "TRIAL"
        const val CATEGORY_PROFESSIONAL = "PROFESSIONAL"
    }
}
