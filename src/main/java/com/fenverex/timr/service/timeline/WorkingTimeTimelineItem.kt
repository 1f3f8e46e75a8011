/*
 * Models the entries of a working-time timeline as a sealed hierarchy and sums their durations
 * over a list. Overlap items carry only a time span. None, gap, recorded and running items also
 * hold a mutable list of project time subitems. Recorded items wrap either a local WorkingTime or
 * an API WorkingTime and reject any entry whose edit unit isn't minutes, while the running item
 * takes its end from the caller. The list extensions at the bottom total working time, break time
 * and gaps over the items, and total project times over their flattened subitems.
 */
package com.fenverex.timr.service.timeline

import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.getDurationForReporting
import com.fenverex.timr.extensions.getEndZonedDateTime
import com.fenverex.timr.extensions.getStartZonedDateTime
import com.fenverex.timr.extensions.sum
import com.fenverex.timr.extensions.zonedDateTime

import java.time.Duration
import java.time.ZonedDateTime

sealed class WorkingTimeTimelineItem : TimelineItem {

    /**
     * Every item exposes its break time as a BreakTimeDuration built from two durations; only the
     * remote item fills the second one, and all other items pass zero there.
     */
    abstract val breakTimeDuration: BreakTimeDuration

    data class WorkingTimeOverlapTimelineItem(
        override val start: ZonedDateTime,
        override val end: ZonedDateTime,
    ) : WorkingTimeTimelineItem() {
        /**
         * The span between start and end, so 10:00 to 10:15 gives 15 minutes; overlap items never
         * carry break time.
         */
        override val duration: Duration = Duration.between(start, end)
        override val breakTimeDuration: BreakTimeDuration = BreakTimeDuration(Duration.ZERO, Duration.ZERO)
    }

    sealed class WorkingTimeTimelineItemWithSubitems() : WorkingTimeTimelineItem() {

        /**
         * The list is mutable, so project times can be appended after the item is built; the
         * project time sums read whatever the list holds when they are called.
         */
        abstract val subitems: MutableList<ProjectTimeTimelineItem>

        data class NoneWorkingTimeTimelineItem(
            override val start: ZonedDateTime,
            override var end: ZonedDateTime,
            override val subitems: MutableList<ProjectTimeTimelineItem>
        ) : WorkingTimeTimelineItemWithSubitems() {
            override val duration: Duration = Duration.between(start, end)
            override val breakTimeDuration: BreakTimeDuration = BreakTimeDuration(Duration.ZERO, Duration.ZERO)
        }

        data class WorkingTimeGapTimelineItem(
            override val start: ZonedDateTime,
            override val end: ZonedDateTime,
            override val subitems: MutableList<ProjectTimeTimelineItem>
        ) : WorkingTimeTimelineItemWithSubitems() {
            override val duration: Duration = Duration.between(start, end)
            override val breakTimeDuration: BreakTimeDuration = BreakTimeDuration(Duration.ZERO, Duration.ZERO)
        }

        /**
         * The subitems come in through the constructor, so each subclass only derives start, end,
         * duration and break time from its wrapped WorkingTime.
         */
        sealed class RecordedWorkingTimeTimelineItem(
            override val subitems: MutableList<ProjectTimeTimelineItem>,
        ) : WorkingTimeTimelineItemWithSubitems() {
            abstract val isMinuteBased: Boolean
            abstract val isAttendanceTime: Boolean

            class LocalWorkingTimeTimelineItem(
                val workingTime: WorkingTime,
                subitems: MutableList<ProjectTimeTimelineItem>
            ) : RecordedWorkingTimeTimelineItem(subitems) {
                /**
                 * A null start or end throws IllegalArgumentException while the properties
                 * initialise, before the minute check runs, because initialisers and init blocks
                 * execute in declaration order.
                 */
                override val start = workingTime.startTime?.zonedDateTime ?: throw IllegalArgumentException("WorkingTime without startTime")
                override val end = workingTime.endTime?.zonedDateTime ?: throw IllegalArgumentException("WorkingTime without endTime")

                /**
                 * Break entries report zero working duration and move their whole length into
                 * breakTimeDuration instead, so a 30-minute break gives duration zero and a manual
                 * break of 30 minutes.
                 */
                override val duration =
                    if (workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
                        Duration.ZERO
                    } else {
                        Duration.ofMillis(workingTime.durationInMillis)
                    }

                /**
                 * This is true for every instance that finishes construction, because init rejects
                 * any other edit unit.
                 */
                override val isMinuteBased: Boolean = workingTime.editUnit == DurationUnit.MINUTES

                override val isAttendanceTime: Boolean = workingTime.workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME

                override val breakTimeDuration: BreakTimeDuration = if (workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
                    BreakTimeDuration(Duration.ofMillis(workingTime.durationInMillis), Duration.ZERO)
                } else {
                    // Non-break entries keep their manual break minutes apart from the worked
                    // time: durationInMillis 28800000 with breakTimeManual 30 gives a duration of
                    // 8 hours and a break of 30 minutes.
                    BreakTimeDuration(Duration.ofMinutes(workingTime.breakTimeManual.toLong()), Duration.ZERO)
                }

                init {
                    require(workingTime.editUnit == DurationUnit.MINUTES) {
                        "LocalWorkingTimeTimelineItem must have a minute based WorkingTime"
                    }
                }
            }

            class RemoteWorkingTimeTimelineItem(
                val workingTime: com.fenverex.timr.api.model.WorkingTime,
                subitems: MutableList<ProjectTimeTimelineItem>
            ) : RecordedWorkingTimeTimelineItem(subitems) {
                /**
                 * Only the end is null-checked here; the start is taken directly from the
                 * extension.
                 */
                override val start = workingTime.getStartZonedDateTime()
                override val end = workingTime.getEndZonedDateTime() ?: throw IllegalArgumentException("WorkingTime without endTime")

                /**
                 * There is no category check here, unlike the local item; the value comes from
                 * getDurationForReporting in milliseconds.
                 */
                override val duration = Duration.ofMillis(workingTime.getDurationForReporting())

                override val isMinuteBased: Boolean = workingTime.editUnit == com.fenverex.timr.api.model.DurationUnit.MINUTES

                override val isAttendanceTime: Boolean = workingTime.workingTimeType.category == com.fenverex.timr.api.model.WorkingTimeTypeCategory.ATTENDANCE_TIME

                /**
                 * Remote items carry both manual and automatic break minutes, so 15 and 30 give 15
                 * and 30 minutes in the two slots.
                 */
                override val breakTimeDuration: BreakTimeDuration = BreakTimeDuration(
                    Duration.ofMinutes(workingTime.breakTimeManual.toLong()),
                    Duration.ofMinutes(workingTime.breakTimeAutomatic.toLong())
                )

                init {
                    require(workingTime.editUnit == com.fenverex.timr.api.model.DurationUnit.MINUTES) {
                        "RemoteWorkingTimeTimelineItem must have a minute based WorkingTime"
                    }
                }
            }
        }

        /**
         * The duration and break rules match the local item, but there is no minute check, and end
         * is passed in by the caller rather than read from the WorkingTime.
         */
        data class RunningWorkingTimeTimelineItem(
            val workingTime: WorkingTime,
            override val subitems: MutableList<ProjectTimeTimelineItem>,
            override val end: ZonedDateTime,
        ) : WorkingTimeTimelineItemWithSubitems() {
            override val start: ZonedDateTime = workingTime.startTime?.zonedDateTime ?: throw IllegalArgumentException("WorkingTime without startTime")

            override val duration =
                if (workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
                    Duration.ZERO
                } else {
                    Duration.ofMillis(workingTime.durationInMillis)
                }

            override val breakTimeDuration: BreakTimeDuration = if (workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
                BreakTimeDuration(Duration.ofMillis(workingTime.durationInMillis), Duration.ZERO)
            } else {
                BreakTimeDuration(Duration.ofMinutes(workingTime.breakTimeManual.toLong()), Duration.ZERO)
            }
        }
    }
}

/**
 * Delegates to the top-level function of the same name, passing the receiver.
 */
fun WorkingTimeTimelineItem.isRunningOrRecordedWorkingTime(): Boolean = isRunningOrRecordedWorkingTime(this)

/**
 * False for null, so the first item of a list can be compared with a missing predecessor.
 */
fun WorkingTimeTimelineItem?.isGapOrNoneWorkingTime(): Boolean =
    this is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.WorkingTimeGapTimelineItem ||
            this is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem

/**
 * Running and recorded working times only; gaps, overlaps and none items count as zero.
 */
val List<WorkingTimeTimelineItem>.workingTimesDuration: Duration
    get() = this.map {
        if (it.isRunningOrRecordedWorkingTime()) it.duration else Duration.ZERO
    }.sum()

/**
 * Sums breakTimeDurationTotal over every item in the list, not only over running or recorded ones.
 */
val List<WorkingTimeTimelineItem>.workingTimeBreakTimesDuration: Duration
    get() = this.map { it.breakTimeDuration.breakTimeDurationTotal }.sum()

val List<WorkingTimeTimelineItem>.workingTimeGapsDuration: Duration
    get() = this.map {
        // Only gap items contribute; every other kind adds zero to the total.
        if (it is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.WorkingTimeGapTimelineItem) it.duration else Duration.ZERO
    }.sum()

/**
 * The project time sums below run over the subitems of all items that have subitems.
 */
val List<WorkingTimeTimelineItem>.projectTimesDuration: Duration
    get() = projectTimeSubitems.projectTimesDuration

val List<WorkingTimeTimelineItem>.projectTimeBreakTimesDuration: Duration
    get() = projectTimeSubitems.projectTimeBreakTimesDuration

val List<WorkingTimeTimelineItem>.projectTimeGapsDuration: Duration
    get() = projectTimeSubitems.projectTimeGapsDuration

/**
 * Overlap items have no subitems and are dropped by the filter; the result is a new flat list that
 * follows item order, then subitem order within each item.
 */
private val List<WorkingTimeTimelineItem>.projectTimeSubitems: List<ProjectTimeTimelineItem>
    get() = filterIsInstance<WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems>().flatMap { it.subitems }
