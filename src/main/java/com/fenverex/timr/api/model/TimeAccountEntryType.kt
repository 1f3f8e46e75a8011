/*
 * Lists the kinds of time account entry: initialization, payoffs, corrections, transfers,
 * balancing and exit.
 */
package com.fenverex.timr.api.model

/**
 * Constant order fixes ordinal values, so reordering changes ordinal() and compareTo results.
 */
enum class TimeAccountEntryType {
    INITIALIZATION,
    PAYOFF,
    OVERTIME_PAYOFF,
    WORK_BALANCE_CORRECTION,
    OVERTIME_CORRECTION,
    OVERTIME_TIME_ACCOUNT_TRANSFER,
    VACATION_BALANCE_CORRECTION,
    BALANCING,
    EXIT_PAYOFF,
    EXIT,
    TRAVELLING_TIME_PAYOFF,
    TRAVELLING_TIME_CORRECTION,
    TRAVELLING_TIME_TRANSFER
}
