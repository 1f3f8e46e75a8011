@file:JvmName("ReportFilterActivityKt")

package com.fenverex.timr.ui.reporting.filter

import android.widget.Spinner

import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(ReportFilterActivity::class.java)

/**
 * Position 1 is true, 2 is false, and 0 or any other position is null.
 */
internal val Spinner.ternaryBooleanValue: Boolean?
    get() = when (selectedItemPosition) {
        1 -> true
        2 -> false
        else -> {
            null
        }
    }

/**
 * Inverse of ternaryBooleanValue; both rely on the spinner items being ordered null, true, false.
 */
internal fun Spinner.setSelectionFromBoolean(selectedValue: Boolean?) {
    setSelection(
        when (selectedValue) {
            null -> 0
            true -> 1
            false -> 2
        },
    )
}
