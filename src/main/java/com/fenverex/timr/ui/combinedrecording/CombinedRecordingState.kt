/*
 * Models the combined recording screen as one of five states: the first sync still pending,
 * stopped, running (with an optional project time), or one of two errors that carry which kinds of
 * recording are allowed. Each state has two text forms. toString is meant for plain logs and
 * leaves out the location and full records, while toSensitiveString adds them. The two error
 * states and InitialSync hold nothing personal, so both of their forms are the same.
 */
package com.fenverex.timr.ui.combinedrecording

import android.location.Location
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.ui.taskbudget.TaskBudgetStatus
import java.time.ZonedDateTime

/**
 * What the combined recording screen shows, as set by CombinedRecordingViewModel.updateCombinedRecordingState.
 */
sealed class CombinedRecordingState {

    /**
     * Gives the full value, personal fields included, while toString may leave such fields out.
     */
    abstract fun toSensitiveString(): String

    /**
     * Has no fields, so its sensitive form is simply its toString.
     */
    data object InitialSync : CombinedRecordingState() {
        override fun toSensitiveString(): String = toString()
    }

    data class Stopped(
        val recordingMode: RecordingMode,
        val todayState: CombinedRecordingTodayState,
        val currentTime: ZonedDateTime,
        val availableWorkingTimeTypes: List<WorkingTimeType>,
        val lastUsedWorkingTimeTypes: List<WorkingTimeType>,
        val recommendedTasks: List<Task>,
        val location: Location?,
        val workingTimeLocationRequirement: LocationRequirement,
        val projectTimeLocationRequirement: LocationRequirement
    ) : CombinedRecordingState() {
        /**
         * Replaces the data class toString so that logs leave out the location, the type and task
         * lists and the location requirements.
         */
        override fun toString(): String {
            return "Stopped(recordingMode=$recordingMode, todayState=$todayState, currentTime=$currentTime)"
        }

        /**
         * Adds the location and the today state's own sensitive form. The type and task lists are
         * left out here too.
         */
        override fun toSensitiveString(): String {
            return "Stopped(recordingMode=$recordingMode, todayState=${todayState.toSensitiveString()}, " +
                "currentTime=$currentTime, location=$location)"
        }
    }

    data class Running(
        val recordingMode: RecordingMode,
        val todayState: CombinedRecordingTodayState,
        val currentTime: ZonedDateTime,
        val runningWorkingTime: WorkingTime,
        val runningProjectTime: ProjectTime?,
        val availableWorkingTimeTypes: List<WorkingTimeType>,
        val lastUsedWorkingTimeTypes: List<WorkingTimeType>,
        val availableBreakTimeTypes: List<WorkingTimeType>,
        val recommendedTasks: List<Task>,
        val location: Location?,
        val workingTimeLocationRequirement: LocationRequirement,
        val projectTimeLocationRequirement: LocationRequirement,
        val taskBudgetStatus: TaskBudgetStatus
    ) : CombinedRecordingState() {
        /**
         * Running records appear only by record id. When no project time is running,
         * runningProjectTime prints as null.
         */
        override fun toString(): String {
            return "Running(recordingMode=$recordingMode, todayState=$todayState, currentTime=$currentTime, " +
                "runningWorkingTime=${runningWorkingTime.recordId}, runningProjectTime=${runningProjectTime?.recordId})"
        }

        /**
         * Prints the full working time and project time objects in place of their ids.
         */
        override fun toSensitiveString(): String {
            return "Running(recordingMode=$recordingMode, todayState=${todayState.toSensitiveString()}, " +
                "currentTime=$currentTime, runningWorkingTime=$runningWorkingTime, " +
                "runningProjectTime=$runningProjectTime, location=$location)"
        }
    }

    data class ErrorNoWorkingTimeRunning(
        val recordingMode: RecordingMode,
        val recordWorkingTimeAllowed: Boolean,
        val recordProjectTimeAllowed: Boolean
    ) : CombinedRecordingState() {
        /**
         * Holds only a mode and two flags, so the data class toString serves as both forms.
         */
        override fun toSensitiveString(): String = toString()
    }

    data class ErrorNoProjectTimeRunning(
        val recordWorkingTimeAllowed: Boolean,
        val recordProjectTimeAllowed: Boolean
    ) : CombinedRecordingState() {
        /**
         * Unlike ErrorNoWorkingTimeRunning, this state carries no recording mode.
         */
        override fun toSensitiveString(): String = toString()
    }
}
