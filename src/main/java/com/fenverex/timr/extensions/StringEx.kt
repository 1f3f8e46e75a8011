/*
 * Replaces every character except letters, digits and slashes with a hyphen, then trims hyphens at
 * both ends.
 */
package com.fenverex.timr.extensions

fun String.slugify(): String {
    return replace(Regex("[^a-zA-Z0-9/]"), "-")
        .replace(Regex("^[\\s-]+"), "")
        .replace(Regex("[\\s-]+$"), "")
}
