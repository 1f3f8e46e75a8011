/*
 * Holds the current flow and the furthest page index reached, passes both to analytics and deletes
 * flows through the DAO. init must run before logInfoScreenView, or the lateinit access throws.
 */
package com.fenverex.timr.ui.info

import androidx.lifecycle.ViewModel

import com.fenverex.timr.data.dao.InfoScreenDao
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.info.screenflows.InfoScreenFlow

class InfoScreenViewModel(
    private val infoScreenDao: InfoScreenDao,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    private var maxReachedPage = 0
    private lateinit var infoScreenFlow: InfoScreenFlow

    fun init(screenFlow: InfoScreenFlow) {
        this.infoScreenFlow = screenFlow
    }

    fun trackProgress(currentPosition: Int) {
        // Only a larger index is stored, so visiting pages 0, 2, 1 leaves 2.
        if (currentPosition > maxReachedPage) {
            maxReachedPage = currentPosition
        }
    }

    fun logInfoScreenView() {
        analyticsService.logInfoScreenView(infoScreenFlow.name, maxReachedPage, infoScreenFlow.screens.size)
    }

    fun deleteScreenFlow(name: String) {
        infoScreenDao.deleteById(name)
    }
}
