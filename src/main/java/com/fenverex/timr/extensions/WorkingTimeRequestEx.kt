/*
 * Parses the request's start and end strings into LocalDate values.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.api.model.WorkingTimeRequest
import java.time.LocalDate

val WorkingTimeRequest.startLocalDate
    get() = LocalDate.parse(start)

val WorkingTimeRequest.endLocalDate
    get() = LocalDate.parse(end)
