/*
 * Parses the holiday date as ISO yyyy-MM-dd; malformed text throws.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.data.model.Holiday

import java.time.LocalDate

val Holiday.localDate: LocalDate
    get() = LocalDate.parse(this.date)
