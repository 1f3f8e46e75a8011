/*
 * Manages the signed-in user's session on the device: looking up the current user, wiping local
 * data, logging out, and upgrading a stored username/password login to a token login. Logout
 * revokes the token on the server in a coroutine it does not wait for. It then cancels task
 * alarms, clears preferences and the injected DAOs' tables, stops location tracking and reminders,
 * and resets analytics. Migration requests a token, checks it with an account-info call, and only
 * then swaps the saved credentials for the token.
 */
package com.fenverex.timr.service

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.api.EmptyResult
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrApiBuilder
import com.fenverex.timr.api.model.TokenAuthentication
import com.fenverex.timr.api.model.TokenAuthenticationRequestBody
import com.fenverex.timr.api.model.TokenDeleteRequestBody
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.CustomFieldDao
import com.fenverex.timr.data.dao.DriveLogCategoryDao
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.GroupDao
import com.fenverex.timr.data.dao.HolidayDao
import com.fenverex.timr.data.dao.LastUsedInfoDao
import com.fenverex.timr.data.dao.PositionDao
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao
import com.fenverex.timr.data.dao.ProjectTimeValidationDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.TimrMessageDao
import com.fenverex.timr.data.dao.UserDao
import com.fenverex.timr.data.dao.VenueDao
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.User
import com.fenverex.timr.location.LocationBasedReminderService
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.notifications.AlarmController
import com.fenverex.timr.notifications.NotificationController
import com.fenverex.timr.util.Preferences
import java.time.LocalDate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Shared by every method here and named after UserService.
 */
private val logger = LoggerFactory.getLogger(UserService::class.java)

/**
 * Keeps no mutable state of its own, so each call reads current values from preferences and the
 * DAOs.
 */
class UserService(
    private val preferences: Preferences,
    private val timrApiProvider: TimrApiProvider,
    private val locationListener: LocationListener,
    private val alarmController: AlarmController,
    private val notificationsController: NotificationController,
    private val locationBasedReminderService: LocationBasedReminderService,
    private val analyticsService: AnalyticsService,
    private val userDao: UserDao,
    private val lastUsedInfoDao: LastUsedInfoDao,
    private val workingTimeDao: WorkingTimeDao,
    private val projectTimeDao: ProjectTimeDao,
    private val driveLogDao: DriveLogDao,
    private val customFieldDao: CustomFieldDao,
    private val carDao: CarDao,
    private val taskDao: TaskDao,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val workingTimeCustomFieldDefinitionsDao: WorkingTimeCustomFieldDefinitionsDao,
    private val projectTimeCustomFieldDefinitionsDao: ProjectTimeCustomFieldDefinitionsDao,
    private val driveLogCustomFieldDefinitionsDao: DriveLogCustomFieldDefinitionsDao,
    private val positionDao: PositionDao,
    private val holidayDao: HolidayDao,
    private val projectTimeReducedEntryDao: ProjectTimeReducedEntryDao,
    private val workingTimeReducedEntryDao: WorkingTimeReducedEntryDao,
    private val driveLogCategoryDao: DriveLogCategoryDao,
    private val venueDao: VenueDao,
    private val favoriteTaskDao: FavoriteTaskDao,
    private val workingTimeActionLocationDao: WorkingTimeActionLocationDao,
    private val projectTimeValidationDao: ProjectTimeValidationDao,
    private val groupDao: GroupDao,
    private val timrMessageDao: TimrMessageDao
) {

    // Empties the tables of every injected DAO except the message DAO, which logout clears
    // separately, so clearUserData on its own leaves stored messages in place.
    private fun clearAllTables() {
        workingTimeDao.deleteAll()
        projectTimeDao.deleteAll()
        driveLogDao.deleteAll()
        customFieldDao.deleteAll()
        carDao.deleteAll()
        userDao.deleteAll()
        taskDao.deleteAll()
        workingTimeTypeDao.deleteAll()
        workingTimeCustomFieldDefinitionsDao.deleteAll()
        projectTimeCustomFieldDefinitionsDao.deleteAll()
        driveLogCustomFieldDefinitionsDao.deleteAll()
        positionDao.deleteAll()
        holidayDao.deleteAll()
        projectTimeReducedEntryDao.deleteAll()
        workingTimeReducedEntryDao.deleteAll()
        driveLogCategoryDao.deleteAll()
        venueDao.deleteAll()
        favoriteTaskDao.deleteAll()
        workingTimeActionLocationDao.deleteAll()
        projectTimeValidationDao.deleteAll()
        groupDao.deleteAll()
        lastUsedInfoDao.deleteAll()
    }

    // Preferences are reset before the tables are emptied; token revocation, alarms and location
    // services are left to logout.
    fun clearUserData() {
        preferences.resetSharedPreferencesForLogout()
        clearAllTables()
    }

    // Looks up the user row by the id stored in preferences; the result is null when no row has
    // that id, as after clearAllTables has emptied the user table.
    fun getCurrentUser(): User? = userDao.queryForId(preferences.currentUserId)

    fun logout() {
        // Make sure to delete the token in the backend as well
        val token = preferences.token
        // The delete API is obtained even when no token is stored; the request below is sent only
        // for a non-blank token.
        val service = timrApiProvider.getDeleteAccessTokenApi()
        token?.let {
            if (it.isNotBlank()) {
                // Logout continues locally at once without waiting, and a failed revocation is
                // only logged. The request uses the token read into a local before
                // clearCredentials runs below.
                GlobalScope.launch {
                    val result = service.deleteAccessToken(
                        TokenDeleteRequestBody(
                            token = token
                        )
                    )
                    when (result) {
                        is EmptyResult.Error -> {
                            logger.warn("Failed to delete token with error: {}", result.error)
                        }

                        is EmptyResult.Success -> {
                            logger.debug("Token deleted successfully")
                        }
                    }
                }
            }
        }

        preferences.clearCredentials()
        // Must run before clearUserData, because the notification dates come from the task table
        // that clearAllTables empties. distinct collapses tasks sharing a date, so three tasks on
        // two dates cancel two date entries.
        alarmController.cancelPendingNewlyAssignedTaskNotifications(
            taskDao.getTasksWithNotificationDate().mapNotNull { LocalDate.parse(it.notificationDate) }.distinct()
        )
        clearUserData()
        // Messages are deleted here because clearAllTables does not touch this DAO.
        timrMessageDao.deleteAll()
        notificationsController.deleteRecordingNotification()
        locationListener.unregisterLocationUpdates()
        locationBasedReminderService.removeAllLocationBasedReminders()
        // These preference values are nulled explicitly, in addition to the reset done inside
        // clearUserData.
        preferences.lastUsedDriveLogCategoryId = null
        preferences.setupWizardWorkingTimeRecordId = null
        preferences.setupWizardProjectTimeRecordId = null
        preferences.setupWizardWorkingTimeDescription = null
        preferences.setupWizardProjectTimeDescription = null
        preferences.signupDate = null
        analyticsService.resetAnalyticsState()
    }

    /**
     * Replaces a stored username/password login with a token login, verifying the new token
     * by fetching the account info before it is saved.
     */
    suspend fun migrateUsernamePasswordLogin(deviceAlias: String?) {
        // Migration runs only for a logged-in session that still has no token; otherwise the else
        // branch logs why nothing was done.
        if (preferences.loginState in listOf(
                Preferences.LoginState.LOGGED_IN
            ) && preferences.token.isNullOrBlank()
        ) {
            // Username and identifier are trimmed before the emptiness check, so whitespace-only
            // values count as empty; the password is checked and sent untrimmed.
            val username = preferences.username?.trim()
            val password = preferences.password
            val identifier = preferences.identifier?.trim()

            if (username.isNullOrEmpty() || password.isNullOrEmpty() || identifier.isNullOrEmpty()) {
                logger.warn(
                    "Migration to token login failed because username (is null: {} is empty: {}) OR " +
                            "password (is null: {} is empty {}) OR identifier (is null: {} is empty {}) is null",
                    username == null, username?.isEmpty(),
                    password == null, password?.isEmpty(),
                    identifier == null, identifier?.isEmpty()
                )
                // The summary pairs a null flag with an isEmpty result per field; a missing
                // password, for example, reads "password true/null".
                analyticsService.logMigrationToTokenLoginFailed(
                    "Is null/empty: username ${username == null}/${username?.isEmpty()}, password ${password == null}/${password?.isEmpty()}, identifier ${identifier == null}/${identifier?.isEmpty()}"
                )
                return
            }

            logger.info("Username and password login enabled, starting migration to token login")

            // The token is requested from the stored on-premise URL; the device alias may be null.
            val accessTokenResult = timrApiProvider
                .getGetAccessTokenApi(preferences.onPremiseUrl)
                .getAccessToken(
                    TokenAuthenticationRequestBody(
                        login = username,
                        alias = deviceAlias,
                        password = password,
                        identifier = identifier
                    )
                )

            // Nothing in preferences changes on this path, so the stored username and password
            // remain and the next call attempts the migration again.
            if (accessTokenResult is Result.Error) {
                logger.warn(
                    "Migration to token login failed: Failed to fetch access token with error: {}",
                    accessTokenResult.error
                )
                FirebaseCrashlytics.getInstance().recordException(
                    Throwable("${accessTokenResult.error}; username, password and identifier are not null or empty")
                )
                analyticsService.logMigrationToTokenLoginFailed(accessTokenResult.error)
                return
            }
            logger.info("Successfully fetched access token")

            // Reached only when the result is not an Error; the cast assumes Success is the only
            // other outcome.
            val accessToken = (accessTokenResult as Result.Success).response.uuid
            // A separate client is built with the new token so the token can be proven to work
            // before it is stored. Without a stored on-premise URL, a fixed default base URL is
            // used, and the current user's id is passed when a user row exists.
            val timrApi =
                TimrApiBuilder(
                    preferences.onPremiseUrl
                        ?: "https://android.app.example/app/", TimrApiProvider.userAgentInfo
                ).setDebug(true)
                    .getOfflineApi(
                        TokenAuthentication(accessToken),
                        preferences.uuid,
                        userDao.queryForId(preferences.currentUserId)?.userId
                    )
            val accountInfoResult = timrApi.getAccountInfo()
            // Only here does the token replace the credentials; on the error path the username and
            // password stay, allowing a later retry.
            if (accountInfoResult is Result.Success) {
                preferences.token = accessToken
                preferences.username = null
                preferences.password = null
                logger.info("Migration to token login was successful")
                analyticsService.logMigrationToTokenLoginSuccess()
            } else if (accountInfoResult is Result.Error) {
                logger.warn(
                    "Migration to token login failed: Failed to fetch account info with error: {}",
                    accountInfoResult.error
                )
                // The failure is recorded both as a login failure and as a failed migration.
                analyticsService.logLoginFailed(accountInfoResult.error)
                analyticsService.logMigrationToTokenLoginFailed(accountInfoResult.error)
            }
        } else {
            logger.debug(
                "Migration to token login is not required because user is not logged in (loginState = {}) in " +
                        "OR already has a token (token is null or blank: {})",
                preferences.loginState, preferences.token.isNullOrBlank()
            )
        }
    }
}
