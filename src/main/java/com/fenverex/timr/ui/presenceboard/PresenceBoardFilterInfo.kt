/*
 * Carries whether the presence board filter is active and its optional group id.
 */
package com.fenverex.timr.ui.presenceboard

data class PresenceBoardFilterInfo(
    val filterActive: Boolean,
    val filterGroupId: String?,
)
