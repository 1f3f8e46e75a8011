/*
 * Receives task row popup actions; isFavoriteTask is queried before showing, to set the favorite
 * item's label and star.
 */
package com.fenverex.timr.ui.taskselection

import com.fenverex.timr.data.model.Task

interface TaskPopupMenuListener {
    fun menuDetailClicked(task: Task)
    fun menuNewSubtaskClicked(task: Task)
    fun menuRouteToClicked(task: Task)
    fun menuFavoriteClicked(task: Task)
    fun isFavoriteTask(task: Task): Boolean
    fun menuShareClicked(task: Task)
}
