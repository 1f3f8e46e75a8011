/*
 * Wraps local and remote drive logs, a running log, and three computed entries (time overlap,
 * mileage overlap, mileage gap) in one sealed timeline type. Recorded and running items read their
 * values from the wrapped log when they are built, and throw IllegalArgumentException if a needed
 * timestamp is missing. The computed entries take explicit times and mileages and derive their
 * duration from them.
 */
package com.fenverex.timr.service.timeline

import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.extensions.getDurationForReporting
import com.fenverex.timr.extensions.getEndZonedDateTime
import com.fenverex.timr.extensions.getStartZonedDateTime
import com.fenverex.timr.extensions.zonedDateTime
import java.time.Duration
import java.time.ZonedDateTime

sealed class DriveLogTimelineItem : TimelineItem {
    /**
     * Nullable because local and running logs may lack readings; the computed entries and the
     * remote start mileage narrow this to non-null Long.
     */
    abstract val startMileage: Long?
    abstract val endMileage: Long?
    sealed class RecordedDriveLogTimelineItem : DriveLogTimelineItem() {
        data class LocalDriveLogTimelineItem(
            val driveLog: DriveLog,
        ) : RecordedDriveLogTimelineItem() {
            /**
             * Evaluated once at construction, so a log without startTime or endTime never becomes
             * an item.
             */
            override val start: ZonedDateTime =
                driveLog.startTime?.zonedDateTime ?: throw IllegalArgumentException("DriveLog without startTime")
            override val end: ZonedDateTime =
                driveLog.endTime?.zonedDateTime ?: throw IllegalArgumentException("DriveLog without endTime")
            override val startMileage: Long? = driveLog.startMileage
            override val endMileage: Long? = driveLog.endMileage
            /**
             * Taken from the stored milliseconds, not end minus start, so it can differ from the
             * span between start and end.
             */
            override val duration: Duration = Duration.ofMillis(driveLog.durationInMillis)
            /**
             * Recomputed on each read, e.g. 12000 to 12085 gives 85; null if either reading is
             * missing, negative if end is below start.
             */
            val distance: Long?
                get() {
                    val startMileage = driveLog.startMileage
                    val endMileage = driveLog.endMileage
                    return if (startMileage != null && endMileage != null) {
                        endMileage - startMileage
                    } else {
                        null
                    }
                }
        }

        // Only the end time is null-checked; the start comes from an extension returning non-null.
        data class RemoteDriveLogTimelineItem(
            val driveLog: com.fenverex.timr.api.model.DriveLog,
        ) : RecordedDriveLogTimelineItem() {
            override val start: ZonedDateTime = driveLog.getStartZonedDateTime()
            override val end: ZonedDateTime =
                driveLog.getEndZonedDateTime() ?: throw IllegalArgumentException("DriveLog without endTime")
            override val startMileage: Long = driveLog.startMileage
            override val endMileage: Long? = driveLog.endMileage
            override val duration: Duration = Duration.ofMillis(driveLog.getDurationForReporting())
            /**
             * Taken as the API model reports it rather than recomputed from the mileages.
             */
            val distance: Long? = driveLog.distance
        }
    }

    /**
     * The end time is supplied by the caller, but the duration still comes from the log's stored
     * milliseconds.
     */
    data class RunningDriveLogTimelineItem(
        private val driveLog: DriveLog,
        override val end: ZonedDateTime,
    ) : DriveLogTimelineItem() {
        override val start: ZonedDateTime =
            driveLog.startTime?.zonedDateTime ?: throw IllegalArgumentException("DriveLog without startTime")
        override val startMileage: Long? = driveLog.startMileage
        override val endMileage: Long? = driveLog.endMileage
        override val duration: Duration = Duration.ofMillis(driveLog.durationInMillis)
    }

    data class DriveLogTimeOverlapTimelineItem(
        override val start: ZonedDateTime,
        override val end: ZonedDateTime,
        override val startMileage: Long,
        override val endMileage: Long,
    ) : DriveLogTimelineItem() {
        /**
         * Duration.between turns negative when end precedes start.
         */
        override val duration: Duration = Duration.between(start, end)
    }

    data class DriveLogMileageOverlapTimelineItem(
        override val start: ZonedDateTime,
        override val end: ZonedDateTime,
        override val startMileage: Long,
        override val endMileage: Long,
    ) : DriveLogTimelineItem() {
        override val duration: Duration = Duration.between(start, end)
    }

    data class DriveLogMileageGapTimelineItem(
        override val start: ZonedDateTime,
        override val end: ZonedDateTime,
        override val startMileage: Long,
        override val endMileage: Long,
    ) : DriveLogTimelineItem() {
        override val duration: Duration = Duration.between(start, end)
        /**
         * Mileages 500 and 620 give 120.
         */
        private val distance = endMileage - startMileage
    }
}
