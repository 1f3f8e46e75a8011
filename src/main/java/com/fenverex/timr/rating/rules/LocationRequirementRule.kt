/*
 * Rule that matches when every location requirement is off, by comparing the flag for equality
 * with true.
 */
package com.fenverex.timr.rating.rules

import net.mediavrog.ruli.SimpleRule

class LocationRequirementRule(areAllRequirementsOff: Boolean):
    SimpleRule<Boolean>(
        expectedValue = true,
        comparator = SimpleRule.Comparator.EQ,
        realValue = areAllRequirementsOff
    )
