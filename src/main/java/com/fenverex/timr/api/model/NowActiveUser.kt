/*
 * Bundles a user with working time, project time and drive log, each possibly null.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class NowActiveUser(val user: User, val workingTime: WorkingTime?, val projectTime: ProjectTime?, val driveLog: DriveLog?) : Serializable
