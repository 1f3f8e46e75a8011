/*
 * Holds two mutable lists of note strings, one specific and one general.
 */
package com.fenverex.timr.service

import java.util.ArrayList

data class RecentNotes(
    val specific: ArrayList<String>,
    val general: ArrayList<String>,
)
