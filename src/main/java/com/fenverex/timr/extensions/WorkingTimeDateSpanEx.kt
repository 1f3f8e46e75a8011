/*
 * Parses the span's start and end strings as ISO dates; any other format throws.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.api.model.WorkingTimeDateSpan
import java.time.LocalDate

val WorkingTimeDateSpan.startLocalDate
    get() =
        LocalDate.parse(start)

val WorkingTimeDateSpan.endLocalDate
    get() =
        LocalDate.parse(end)
