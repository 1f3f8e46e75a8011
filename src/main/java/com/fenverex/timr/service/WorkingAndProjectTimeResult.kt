/*
 * Holds a working time and a project time so they can be returned together as one value.
 */
package com.fenverex.timr.service

import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.WorkingTime

data class WorkingAndProjectTimeResult(
    val workingTime: WorkingTime,
    val projectTime: ProjectTime,
)
