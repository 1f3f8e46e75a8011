/*
 * Models the entries of a project-time timeline as a closed hierarchy. The variants are a running
 * entry whose end the caller supplies, recorded entries wrapping either the local ProjectTime
 * model or the API ProjectTime, and gap and overlap intervals that hold only a start and an end.
 * Each variant works out its start, end and duration once, at construction, and throws
 * IllegalArgumentException when a time it checks is null. The list extension properties fold a
 * timeline into totals by mapping every item to a Duration and summing the results.
 */
package com.fenverex.timr.service.timeline

import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.extensions.zonedDateTime
import com.fenverex.timr.extensions.durationForReporting
import com.fenverex.timr.extensions.endZonedDateTime
import com.fenverex.timr.extensions.startZonedDateTime
import com.fenverex.timr.extensions.sum

import java.time.Duration
import java.time.ZonedDateTime

/**
 * Because the hierarchy is sealed, the when expressions below that list every subclass need no
 * else branch. Adding a subclass makes them fail to compile until they handle it.
 */
sealed class ProjectTimeTimelineItem : TimelineItem {
    /**
     * The end comes from the caller rather than from the ProjectTime, so one entry can be wrapped
     * with different ends. A null startTime throws here.
     */
    class RunningProjectTimeTimelineItem(val projectTime: ProjectTime, override val end: ZonedDateTime) : ProjectTimeTimelineItem() {
        override val start: ZonedDateTime = projectTime.startTime?.zonedDateTime
            ?: throw IllegalArgumentException("ProjectTime without startTime")

        /**
         * The duration is taken from the stored durationInMillis, not from Duration.between(start,
         * end). It can therefore differ from the span between start and end.
         */
        override val duration: Duration = Duration.ofMillis(projectTime.durationInMillis)

        /**
         * Equality compares projectTime and end only, since start and duration are derived from
         * projectTime.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RunningProjectTimeTimelineItem) return false

            if (projectTime != other.projectTime) return false
            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            var result = projectTime.hashCode()
            result = 31 * result + end.hashCode()
            return result
        }

        override fun toString(): String {
            return "RunningProjectTimeTimelineItem(projectTime=$projectTime, end=$end)"
        }
    }

    sealed class RecordedProjectTimeTimelineItem : ProjectTimeTimelineItem() {
        /**
         * The start is read without a null check, while a missing end throws. The duration uses
         * durationForReporting rather than the start-to-end span.
         */
        class RemoteProjectTimeTimelineItem(val projectTime: com.fenverex.timr.api.model.ProjectTime) : RecordedProjectTimeTimelineItem() {
            override val start: ZonedDateTime = projectTime.startZonedDateTime
            override val end: ZonedDateTime = projectTime.endZonedDateTime
                ?: throw IllegalArgumentException("ProjectTime without endTime")
            override val duration: Duration = Duration.ofMillis(projectTime.durationForReporting)

            /**
             * Identity rests on the wrapped API ProjectTime alone, because every other field is
             * derived from it.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RemoteProjectTimeTimelineItem) return false

                if (projectTime != other.projectTime) return false

                return true
            }

            override fun hashCode(): Int {
                return projectTime.hashCode()
            }

            override fun toString(): String {
                return "RemoteProjectTimeTimelineItem(projectTime=$projectTime)"
            }
        }

        /**
         * Both startTime and endTime must be set. Wrapping a ProjectTime with a null endTime
         * throws here instead of producing an open item.
         */
        class LocalProjectTimeTimelineItem(val projectTime: ProjectTime) : RecordedProjectTimeTimelineItem() {
            override val start: ZonedDateTime = projectTime.startTime?.zonedDateTime
                ?: throw IllegalArgumentException("ProjectTime without startTime")
            override val end: ZonedDateTime = projectTime.endTime?.zonedDateTime
                ?: throw IllegalArgumentException("ProjectTime without endTime")
            override val duration: Duration = Duration.ofMillis(projectTime.durationInMillis)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LocalProjectTimeTimelineItem) return false

                if (projectTime != other.projectTime) return false

                return true
            }

            override fun hashCode(): Int {
                return projectTime.hashCode()
            }

            override fun toString(): String {
                return "LocalProjectTimeTimelineItem(projectTime=$projectTime)"
            }
        }
    }

    /**
     * The duration is the span from start to end; for example, 10:00 to 10:30 gives PT30M. If end
     * is before start, the duration is negative.
     */
    class ProjectTimeGapTimelineItem(override val start: ZonedDateTime, override val end: ZonedDateTime) : ProjectTimeTimelineItem() {
        override val duration: Duration = Duration.between(start, end)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProjectTimeGapTimelineItem) return false

            if (start != other.start) return false
            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            var result = start.hashCode()
            result = 31 * result + end.hashCode()
            return result
        }

        override fun toString(): String {
            return "ProjectTimeGapTimelineItem(start=$start, end=$end)"
        }
    }

    /**
     * This has the same shape as a gap but is its own type, so a gap and an overlap with equal
     * times are never equal. The totals below also treat the two kinds differently.
     */
    class ProjectTimeOverlapTimelineItem(override val start: ZonedDateTime, override val end: ZonedDateTime) : ProjectTimeTimelineItem() {
        override val duration: Duration = Duration.between(start, end)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProjectTimeOverlapTimelineItem) return false

            if (start != other.start) return false
            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            var result = start.hashCode()
            result = 31 * result + end.hashCode()
            return result
        }

        override fun toString(): String {
            return "ProjectTimeOverlapTimelineItem(start=$start, end=$end)"
        }
    }
}

/**
 * Sums recorded and running entries, with gaps and overlaps counting as zero. For example, a
 * recorded hour, a running 30 minutes and a 15-minute gap total PT1H30M.
 */
val List<ProjectTimeTimelineItem>.projectTimesDuration: Duration
    get() = this.map {
        when (it) {
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem -> it.duration
            is ProjectTimeTimelineItem.RunningProjectTimeTimelineItem -> it.duration
            is ProjectTimeTimelineItem.ProjectTimeGapTimelineItem -> Duration.ZERO
            is ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem -> Duration.ZERO
        }
    }.sum()

/**
 * Local and running entries read isBillable, while remote entries read billable. The else branch
 * maps gaps and overlaps to zero, and it would also silently zero any subclass added later.
 */
val List<ProjectTimeTimelineItem>.billableProjectTimesDuration: Duration
    get() = this.map {
        when (it) {
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.LocalProjectTimeTimelineItem -> if (it.projectTime.isBillable) it.duration else Duration.ZERO
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem -> if (it.projectTime.billable) it.duration else Duration.ZERO
            is ProjectTimeTimelineItem.RunningProjectTimeTimelineItem -> if (it.projectTime.isBillable) it.duration else Duration.ZERO
            else -> Duration.ZERO
        }
    }.sum()

/**
 * This mirrors the billable total with the condition negated. Each project-time item lands in
 * exactly one of the two sums, so they add up to projectTimesDuration.
 */
val List<ProjectTimeTimelineItem>.notBillableProjectTimesDuration: Duration
    get() = this.map {
        when (it) {
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.LocalProjectTimeTimelineItem -> if (!it.projectTime.isBillable) it.duration else Duration.ZERO
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem -> if (!it.projectTime.billable) it.duration else Duration.ZERO
            is ProjectTimeTimelineItem.RunningProjectTimeTimelineItem -> if (!it.projectTime.isBillable) it.duration else Duration.ZERO
            else -> Duration.ZERO
        }
    }.sum()

/**
 * Only gaps count here; overlaps are ignored even though they also carry a duration.
 */
val List<ProjectTimeTimelineItem>.projectTimeGapsDuration: Duration
    get() = this.map {
        when (it) {
            is ProjectTimeTimelineItem.ProjectTimeGapTimelineItem -> it.duration
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem -> Duration.ZERO
            is ProjectTimeTimelineItem.RunningProjectTimeTimelineItem -> Duration.ZERO
            is ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem -> Duration.ZERO
        }
    }.sum()

/**
 * Local and running entries use breakTimeManual, while remote entries use breakTimeTotal. For
 * example, 15 and 30 minutes give PT45M.
 */
val List<ProjectTimeTimelineItem>.projectTimeBreakTimesDuration: Duration
    get() = this.map {
        // break times are stored in minutes
        val durationInMinutes = when (it) {
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.LocalProjectTimeTimelineItem -> it.projectTime.breakTimeManual
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem -> it.projectTime.breakTimeTotal
            is ProjectTimeTimelineItem.RunningProjectTimeTimelineItem -> it.projectTime.breakTimeManual
            is ProjectTimeTimelineItem.ProjectTimeGapTimelineItem -> 0
            is ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem -> 0
        }
        // The value is widened to Long because Duration.ofMinutes takes a long.
        Duration.ofMinutes(durationInMinutes.toLong())
    }.sum()

/**
 * Returns true as soon as one recorded or running item is found. It returns false for an empty
 * list or for one holding only gaps and overlaps.
 */
val List<ProjectTimeTimelineItem>.containsProjectTimes: Boolean
    get() = this.any {
        when (it) {
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem -> true
            is ProjectTimeTimelineItem.RunningProjectTimeTimelineItem -> true
            is ProjectTimeTimelineItem.ProjectTimeGapTimelineItem -> false
            is ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem -> false
        }
    }
