package com.fenverex.timr.ui.reporting.detail

import com.fenverex.timr.R
import com.fenverex.timr.api.model.TimeAccountEntryType
import com.fenverex.timr.api.model.TimeAccountEntryType.*

import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(TimeAccountDetailActivity::class.java)


/**
 * Maps each entry type to a title string resource. Every payoff kind shares one label, and so do
 * both transfer kinds. With no else branch, a new entry type must be given a title here before
 * this compiles.
 */
private val TimeAccountEntryType.title: Int
    get() = when (this) {
        BALANCING -> R.string.time_account_balance
        WORK_BALANCE_CORRECTION -> R.string.time_account_work_balance_correction
        VACATION_BALANCE_CORRECTION -> R.string.time_account_vacation_balance_correction
        INITIALIZATION -> R.string.time_account_initialization
        OVERTIME_CORRECTION -> R.string.time_account_overtime_correction
        TRAVELLING_TIME_CORRECTION -> R.string.time_account_travelling_time_correction
        TRAVELLING_TIME_TRANSFER, OVERTIME_TIME_ACCOUNT_TRANSFER -> R.string.time_account_transfer
        PAYOFF, OVERTIME_PAYOFF, TRAVELLING_TIME_PAYOFF, EXIT_PAYOFF -> R.string.time_account_payoff
        EXIT -> R.string.time_account_exit
    }
