/*
 * Rule that matches when drive logging is off, by comparing the flag for equality with false.
 */
package com.fenverex.timr.rating.rules

import net.mediavrog.ruli.SimpleRule

class DriveLogDisabledRule(isDriveLogEnabled: Boolean): SimpleRule<Boolean>(
    expectedValue = false,
    comparator = SimpleRule.Comparator.EQ,
    realValue = isDriveLogEnabled
)
