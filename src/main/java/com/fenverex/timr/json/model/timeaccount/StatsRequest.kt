/*
 * Request body holding one time zone, marked @Expose for Gson serialization.
 */
package com.fenverex.timr.json.model.timeaccount

import com.google.gson.annotations.Expose

class StatsRequest(timeZone: String) {
    @Expose
    var timeZone: String = timeZone
}
