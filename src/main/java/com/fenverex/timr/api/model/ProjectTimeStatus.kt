package com.fenverex.timr.api.model

/**
 * Status of a project time entry. LOCKED and APPROVED are lost when a permitted user changes the
 * entry, while CLOSED and ARCHIVED entries can never be changed.
 */
enum class ProjectTimeStatus {
    /** Entry can be altered (actual start and end time as well as the comment) by regular users */
    CHANGEABLE,

    /**
     * Entry cannot be changed any longer when users have subsequent entries of their own.
     * Subordinates are not able to lock their entries.
     * Still it can be altered by managers and administrators (so the locked state does not apply) but it loses the locked state in that case.
     */
    LOCKED,

    /** Once the entry is approved changes can only be applied by administrators (also the approved state is lost with such a change) */
    APPROVED,

    /** Entry is selectable for an invoice */
    CLEARED,

    /** Entry is selectable for an invoice and cannot be changed (by every means) any longer */
    CLOSED,

    /** Entry is organizational and cannot be changed (by every means) any longer */
    ARCHIVED,
}
