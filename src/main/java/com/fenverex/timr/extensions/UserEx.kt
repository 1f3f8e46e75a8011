/*
 * Derives uppercase initials for a user.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.api.model.User

/**
 * Uses both name initials, else the first two login characters, else null; "anna berg" gives "AB".
 */
val User.initials
    get() = when {
        firstname.isNotEmpty() && lastname.isNotEmpty() ->
            "${firstname.take(1)}${lastname.take(1)}".uppercase()
        login.isNotEmpty() ->
            login.take(2).uppercase()
        else -> {
            null
        }
    }
