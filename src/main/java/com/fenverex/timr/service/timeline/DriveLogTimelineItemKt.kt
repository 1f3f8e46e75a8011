/*
 * Totals a list of timeline items into driving time and into business and non-business distance.
 * Each total maps every item through an exhaustive when and adds the results with the sum
 * extension. The overlap and gap entries always contribute zero.
 */
@file:JvmName("DriveLogTimelineItemKt")

package com.fenverex.timr.service.timeline

import com.fenverex.timr.extensions.sum
import java.time.Duration

/**
 * Running items add their stored duration, so a drive still in progress counts toward time.
 */
val List<DriveLogTimelineItem>.driveLogDurations: Duration
    get() = map {
        when (it) {
            is DriveLogTimelineItem.RecordedDriveLogTimelineItem.LocalDriveLogTimelineItem -> it.duration
            is DriveLogTimelineItem.RecordedDriveLogTimelineItem.RemoteDriveLogTimelineItem -> it.duration
            is DriveLogTimelineItem.DriveLogTimeOverlapTimelineItem -> Duration.ZERO
            is DriveLogTimelineItem.DriveLogMileageGapTimelineItem -> Duration.ZERO
            is DriveLogTimelineItem.RunningDriveLogTimelineItem -> it.duration
            is DriveLogTimelineItem.DriveLogMileageOverlapTimelineItem -> Duration.ZERO
        }
    }.sum()

/**
 * Running items add zero distance. A missing distance counts as 0, e.g. a business local log from
 * 1000 to 1040 adds 40.
 */
val List<DriveLogTimelineItem>.billableDistance: Long
    get() = map {
        when (it) {
            is DriveLogTimelineItem.RecordedDriveLogTimelineItem.LocalDriveLogTimelineItem ->
                if (it.driveLog.category.business) {
                    it.distance ?: 0L
                } else {
                    0L
                }

            is DriveLogTimelineItem.RecordedDriveLogTimelineItem.RemoteDriveLogTimelineItem ->
                if (it.driveLog.category?.business == true) {
                    it.distance ?: 0L
                } else {
                    0L
                }

            is DriveLogTimelineItem.DriveLogTimeOverlapTimelineItem -> 0L
            is DriveLogTimelineItem.DriveLogMileageGapTimelineItem -> 0L
            is DriveLogTimelineItem.RunningDriveLogTimelineItem -> 0L
            is DriveLogTimelineItem.DriveLogMileageOverlapTimelineItem -> 0L
        }
    }.sum()

val List<DriveLogTimelineItem>.notBillableDistance: Long
    get() = map {
        when (it) {
            is DriveLogTimelineItem.RecordedDriveLogTimelineItem.LocalDriveLogTimelineItem ->
                if (!it.driveLog.category.business) {
                    it.distance ?: 0L
                } else {
                    0L
                }

            is DriveLogTimelineItem.RecordedDriveLogTimelineItem.RemoteDriveLogTimelineItem ->
                if (it.driveLog.category?.business == false) {
                    it.distance ?: 0L
                } else {
                    0L
                }

            is DriveLogTimelineItem.DriveLogTimeOverlapTimelineItem -> 0L
            is DriveLogTimelineItem.DriveLogMileageGapTimelineItem -> 0L
            is DriveLogTimelineItem.RunningDriveLogTimelineItem -> 0L
            is DriveLogTimelineItem.DriveLogMileageOverlapTimelineItem -> 0L
        }
    }.sum()
