/*
 * Models what the combined recording today view shows: a welcome greeting or a status summary of
 * recorded durations. Each state gives two text forms, toString and toSensitiveString, which
 * differ only for Welcome, where toString leaves out the user name.
 */
package com.fenverex.timr.ui.combinedrecording

import androidx.annotation.StringRes

sealed class CombinedRecordingTodayState {

    abstract fun toSensitiveString(): String

    data class Welcome(
        @StringRes val prefixResourceId: Int,
        val userName: String?
    ): CombinedRecordingTodayState() {
        /**
         * Replaces the data-class toString so that userName, which may be personal, never appears
         * in this form.
         */
        override fun toString(): String {
            return "Welcome(prefixResourceId=$prefixResourceId)"
        }

        override fun toSensitiveString(): String {
            return "Welcome(prefixResourceId=$prefixResourceId, userName=$userName)"
        }
    }

    sealed class Status : CombinedRecordingTodayState() {
        /**
         * Break time is counted in minutes while the other durations are in milliseconds, so a
         * 30-minute break is stored as 30, not 1800000.
         */
        data class WorkingTimeOnly(
            val workingTimesDurationInMilliseconds: Long,
            val workingTimeDurationTargetInMilliseconds: Long,
            val workingTimeBreakTimesDurationInMinutes: Int,
            val presentWarning: Boolean
        ): Status() {
            /**
             * These fields hold no user name, so the sensitive form is the generated toString.
             */
            override fun toSensitiveString(): String = toString()
        }
        data class Combined(
            val workingTimesDurationInMilliseconds: Long,
            val workingTimeDurationTargetInMilliseconds: Long,
            val workingTimeBreakTimesDurationInMinutes: Int,
            val projectTimesDurationInMilliseconds: Long,
            val projectTimesBillableDurationInMilliseconds: Long,
            val projectTimesNotBillableDurationInMilliseconds: Long,
            val presentWarning: Boolean
        ): Status() {
            override fun toSensitiveString(): String = toString()
        }
    }
}
