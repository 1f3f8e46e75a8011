/*
 * Rule that evaluates true only when the plan category equals the expected one, so a null category
 * never matches.
 */
package com.fenverex.timr.rating.rules

import com.fenverex.timr.data.model.PlanCategory

import net.mediavrog.ruli.Rule

class PlanRule(private val planCategory: PlanCategory?, private val expectedPlanCategory: PlanCategory): Rule() {
    override fun evaluate(): Boolean {
        return planCategory == expectedPlanCategory
    }
}
