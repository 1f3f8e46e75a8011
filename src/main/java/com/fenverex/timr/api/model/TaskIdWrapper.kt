/*
 * Wraps a single task id in a serializable value that compares equal by that id.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TaskIdWrapper(val taskId: String) : Serializable
