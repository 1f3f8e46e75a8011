/*
 * Loads the users who are active right now through the offline API and publishes them through
 * LiveData. It also exposes permission-based flags for menu items. A successful load posts the
 * response list. Each listed backend error is logged and posts null, so observers can tell a
 * failure apart from an empty list.
 */
package com.fenverex.timr.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.NowActiveUser
import com.fenverex.timr.service.PermissionService
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(UserAndTaskMapViewModel::class.java)

class UserAndTaskMapViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val permissionService: PermissionService
) :
    ViewModel() {

    // The mutable source stays private, and callers see it only as read-only LiveData.
    private val nowActiveUsersInternal = MutableLiveData<List<NowActiveUser>?>()
    val nowActiveUsers: LiveData<List<NowActiveUser>?> = nowActiveUsersInternal

    // These getters read the permission service again on every access, so they reflect its current
    // values.
    val displayShowNowActiveUserMenuItem: Boolean
        get() = permissionService.isTeamLeaderOrAdmin

    val displayShowTasksMenuItem: Boolean
        get() = permissionService.showTasksTab

    fun loadNowActiveUsers() {
        logger.debug("loading now active users")
        // The coroutine is cancelled when the ViewModel is cleared, and each call starts a
        // separate request.
        viewModelScope.launch {
            val result = timrOfflineAPI.getNowActive()
            when (result) {
                is Result.Success -> nowActiveUsersInternal.value = result.response
                is Result.Error -> {
                    // Every listed error type is handled the same way.
                    when (val error = result.error) {
                        is BackendError.JsonException,
                        BackendError.UserVerificationNotCompleted,
                        BackendError.Unauthorized,
                        BackendError.IncorrectHost,
                        BackendError.ServerNotReachable,
                        is BackendError.Unexpected,
                        BackendError.EmptyBody
                        -> {
                            logger.warn("Failed to load now active users with error: {}", error)
                            nowActiveUsersInternal.value = null
                        }
                    }
                }
            }
        }
    }
}
