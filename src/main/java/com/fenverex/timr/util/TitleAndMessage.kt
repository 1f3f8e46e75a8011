/*
 * Holds a title and message together. It is not a data class, so instances compare by identity.
 */
package com.fenverex.timr.util

class TitleAndMessage(
    val title: String,
    val message: String
)
