/*
 * Pushes locally changed time records (working times, project times, drive logs) to the backend
 * one at a time, then optionally fetches a refresh status and applies it locally. `sync` drives
 * everything: it takes the next record from `DatabaseManager.getRecordToSync`, fills in missing
 * start and end addresses from coordinates, sends the record through `createRecord` or
 * `synchronizeRecord`, and merges the server's answer into the database in
 * `handleSyncRecordResults`. Each failure is sorted by its `BackendError` type into retry, stop,
 * log out, or force a refresh. The shared state is the companion `isSyncing` flag, plus the local
 * broadcasts sent at start, after a refresh, for UI updates and at the end.
 */
package com.fenverex.timr.syncservice

import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.EmptyResult
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.RefreshStatus
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.Record
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.extensions.isLocationAvailable
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.mapper.DriveLogMapper
import com.fenverex.timr.mapper.ProjectTimeMapper
import com.fenverex.timr.mapper.WorkingTimeMapper
import com.fenverex.timr.service.AddressService
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.ReducedRecordsService
import com.fenverex.timr.service.RefreshStatusService
import com.fenverex.timr.service.TimrApiProvider
import com.fenverex.timr.service.UserService
import com.fenverex.timr.ui.login.ConnectActivity
import com.fenverex.timr.util.TimrUtils
import java.util.Date
import java.util.concurrent.CancellationException
import org.slf4j.LoggerFactory

/**
 * A file-private logger named after SyncService.
 */
private val logger = LoggerFactory.getLogger(SyncService::class.java)

/**
 * Holds no mutable instance state; every collaborator is injected. The only flag is in the
 * companion, so it is shared by all instances.
 */
class SyncService(
    private val context: Context,
    private val databaseManager: DatabaseManager,
    private val refreshStatusService: RefreshStatusService,
    private val reducedRecordsService: ReducedRecordsService,
    private val localBroadcastManager: LocalBroadcastManager,
    private val analyticsService: AnalyticsService,
    private val timrApiProvider: TimrApiProvider,
    private val workingTimeMapper: WorkingTimeMapper,
    private val projectTimeMapper: ProjectTimeMapper,
    private val driveLogMapper: DriveLogMapper,
    private val locationListener: LocationListener,
    private val addressService: AddressService,
    private val userService: UserService,
) {
    companion object {
        @Volatile
        private var isSyncing: Boolean = false

        /**
         * Reports whether a `sync` call is currently between its start and its `finally` block.
         */
        @Deprecated("")
        fun isSyncing(): Boolean {
            return isSyncing
        }
    }

    // Sends a record that the backend has never seen. The subtype picks the mapper and the
    // matching create endpoint, and the response is mapped back into a `Record`. An error is
    // passed on unchanged. Any other `Record` subtype throws `IllegalArgumentException`, which
    // `sync` does not catch, so it escapes `sync` after the `finally` block runs.
    private suspend fun createRecord(record: Record): Result<Record> {
        val timrOfflineApi = timrApiProvider.getTimrOfflineApi()
        // This mutates the caller's object. `syncRecord` only comes here for version -1, so the
        // first send of a finished record goes out as version 0.
        record.version = 0

        return when (record) {
            is WorkingTime -> {
                val workingTime = workingTimeMapper.map(record)
                // An empty response reaches the mapper as null; the mapped value is still returned
                // as a `Success`.
                when (val result = timrOfflineApi.createWorkingTime(workingTime)) {
                    is Result.Success -> Result.Success(workingTimeMapper.map(result.response.orElse(null)))
                    is Result.Error -> Result.Error(result.error)
                }
            }

            is ProjectTime -> {
                val projectTime = projectTimeMapper.map(record)
                when (val result = timrOfflineApi.createProjectTime(projectTime)) {
                    is Result.Success -> Result.Success(projectTimeMapper.map(result.response.orElse(null)))
                    is Result.Error -> Result.Error(result.error)
                }
            }

            is DriveLog -> {
                val driveLog = driveLogMapper.map(record)
                when (val result = timrOfflineApi.createDriveLog(driveLog)) {
                    is Result.Success -> Result.Success(driveLogMapper.map(result.response.orElse(null)))
                    is Result.Error -> Result.Error(result.error)
                }
            }

            else -> throw java.lang.IllegalArgumentException("Invalid record type: ${record::class.java.simpleName}")
        }
    }

    // Every backend error handled here is reported to Crashlytics as a `Throwable` built from the
    // error's string form. Only `Unauthorized` goes further.
    private fun handleBackendError(error: BackendError) {
        FirebaseCrashlytics.getInstance().recordException(Throwable(error.toString()))

        if (error is BackendError.Unauthorized) {
            logger.error("User Unauthorized, logging out and resetting authentication data")
            // Logs the user out before opening the connect screen, so the screen starts with no
            // stored authentication.
            userService.logout()
            val logoutIntent = Intent(context, ConnectActivity::class.java).apply {
                // `NEW_TASK` is required to start an activity from a non-activity `Context`.
                // `CLEAR_TASK` removes the existing back stack, so the user cannot go back into
                // the app.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("authenticationFailure", true)
            }
            context.startActivity(logoutIntent)
        }
    }

    // `recordSR` is the record that was sent and `recordRR` is the one the server returned. The
    // outcome is one of five cases: nothing returned, a finished record returned, a running record
    // with the same id (split by local edits), or a running record with a different id (split by
    // whether a matching local running record exists).
    private fun handleSyncRecordResults(recordSR: Record, recordRR: Record?) {
        if (recordRR != null) {
            // A returned record counts as finished when its `endTime` is set (see
            // `isRecordFinished`).
            if (isRecordFinished(recordRR)) {
                logger.info(
                    "Deleting sent {} after receiving finished {}",
                    recordSR,
                    recordRR
                )
                // A finished record can be received as result of a synchronize, possibly with the
                // same RecordId as the sent one. The local database is not overwritten with recordRR,
                // only the local sent record is deleted.
                databaseManager.deleteRecord(recordSR, false)
            } else {

                // Re-reads the stored copy, because the user may have edited the record while the
                // network call was in flight. Its `lastModified` is compared with the sent copy's
                // below.
                val recordByIdSR =
                    databaseManager.getRecordById(recordSR)

                if (recordRR.recordId == recordSR.recordId
                ) { // Received Record has the same recordId as the sent one
                    // Equal timestamps mean nobody edited the record locally in between, so the
                    // server's version can overwrite it.
                    if (recordByIdSR.lastModified == recordSR.lastModified) { // Local record has not been modified since it was sent
                        logger.info(
                            "Updating sent local {} after receiving running {} with equal lastModified timestamp",
                            recordByIdSR,
                            recordRR
                        )
                        databaseManager.updateRecord(recordRR, false)
                    } else {
                        // The local copy changed after sending, but the server echoed exactly what
                        // was sent. The newer local edits are kept, and only the server's version
                        // number is copied onto them so the next synchronize sends the right
                        // version.
                        if (recordSR.statsAreEqual(recordRR)) { // Sent and received Record are equal, hence only the version is taken over
                            logger.info(
                                "Updating sent local {} after receiving equal running {} with new version",
                                recordByIdSR, recordRR
                            )
                            recordByIdSR.version = recordRR.version
                            // This call uses the default for the second parameter, unlike the
                            // other database calls in this method.
                            databaseManager.updateRecord(recordByIdSR)
                        } else { // Received is different to the sent record, hence changed running record
                            logger.info(
                                "Updating sent local {} after receiving changed running {}",
                                recordByIdSR, recordRR
                            )
                            // The server answered with different data, so its record replaces the
                            // local one, including any edits made after sending.
                            databaseManager.updateRecord(recordRR, false)
                        }
                    }
                } else { // Received running Record has a different recordId
                    // Looks up a local running record that matches the received one, which would
                    // conflict once the received record is stored.
                    val runningLocallyOpposite =
                        databaseManager.getRunningRecord(recordRR)
                    if (runningLocallyOpposite != null) { // There is a local running Record which is replaced as well
                        logger.info(
                            "Deleting sent local {} and local running {} after receiving different running {}",
                            recordSR,
                            recordByIdSR,
                            recordRR
                        )
                        // The order matters: both local records are removed before the received
                        // one is created, so only one running record remains.
                        databaseManager.deleteRecord(recordSR, false)
                        databaseManager.deleteRecord(runningLocallyOpposite, false)
                        databaseManager.createRecord(recordRR, false)
                    } else { // Received running Record has new recordId
                        logger.info(
                            "Deleting sent local {} after receiving different running {}",
                            recordByIdSR,
                            recordRR
                        )
                        databaseManager.deleteRecord(recordSR, false)
                        databaseManager.createRecord(recordRR, false)
                    }
                }
            }
        } else {
            // The server returned no record, so the local copy is dropped.
            logger.warn("Deleting local {} after receiving no Record", recordSR)
            databaseManager.deleteRecord(recordSR, false)
        }
    } // end HandleSyncRecordResults

    // A running record has no `endTime`; only `endTime` decides this, not the other fields.
    private fun isRecordFinished(record: Record): Boolean {
        return record.endTime != null
    }

    // Returns `Success(true)` or `Success(false)` depending on what `handleRefreshStatus` reports,
    // and `Success(false)` when the response is thrown away. `doInsertMissingRecords` is passed
    // through unchanged.
    private suspend fun performRefresh(isFullRefresh: Boolean, doInsertMissingRecords: Boolean): Result<Boolean> {
        val timrOfflineApi = timrApiProvider.getTimrOfflineApi()

        logger.info("Fetching RefreshStatus; isFullRefresh={}", isFullRefresh)
        val result: Result<RefreshStatus> =
            if (isFullRefresh) timrOfflineApi.fullRefresh()
            else timrOfflineApi.refresh()
        return when (result) {
            is Result.Success -> {
                    // If a record became pending while the status was being fetched, the response
                    // predates it, so it is not applied and no reduced-record update is triggered.
                    if (databaseManager.getRecordToSync() == null) {
                        val isUpdated = refreshStatusService.handleRefreshStatus(result.response, doInsertMissingRecords)
                        // Runs only after the status has been handled, so the reduced records are
                        // rebuilt from the updated data.
                        reducedRecordsService.triggerReducedRecordUpdate(isFullRefresh)
                        Result.Success(isUpdated)
                    } else {
                        logger.warn("New record created during fetching RefreshStatus, discarding refresh response")
                        Result.Success(false)
                    }
            }
            is Result.Error -> Result.Error(result.error)
        }
    }

    // Chooses the endpoint from the version and end time. For example, version -1 with an
    // `endTime` goes to `createRecord` and is sent as version 0. Version -1 without an `endTime`
    // (running) goes to `synchronizeRecord` and is also sent as 0. Version 4 goes to
    // `synchronizeRecord` and is sent as 5.
    private suspend fun syncRecord(recordToSync: Record): EmptyResult {
        logger.info("Syncing {}", recordToSync)
        val syncResult =
            if (recordToSync.version == -1 && recordToSync.endTime != null) {
                createRecord(recordToSync)
            } else {
                synchronizeRecord(recordToSync)
            }

        return when (syncResult) {
            is Result.Success -> {
                // Only a successful call touches the database. On an error the local record stays
                // as it is, for `sync` to decide what to do.
                handleSyncRecordResults(recordToSync, syncResult.response)
                EmptyResult.Success
            }
            is Result.Error -> EmptyResult.Error(syncResult.error)
        }
    }

    // Works like `createRecord`, but calls the synchronize endpoints and increments the version
    // instead of resetting it.
    private suspend fun synchronizeRecord(record: Record): Result<Record> {
        val timrOfflineApi = timrApiProvider.getTimrOfflineApi()

        // The increment stays on the caller's object. That same object is later passed to
        // `handleSyncRecordResults` as `recordSR`.
        record.version++

        return when (record) {
            is WorkingTime -> {
                val workingTime = workingTimeMapper.map(record)
                when (val result = timrOfflineApi.synchronizeWorkingTime(workingTime)) {
                    is Result.Success -> Result.Success(workingTimeMapper.map(result.response.orElse(null)))
                    is Result.Error -> Result.Error(result.error)
                }
            }

            is ProjectTime -> {
                val projectTime = projectTimeMapper.map(record)
                when (val result = timrOfflineApi.synchronizeProjectTime(projectTime)) {
                    is Result.Success -> Result.Success(projectTimeMapper.map(result.response.orElse(null)))
                    is Result.Error -> Result.Error(result.error)
                }
            }

            is DriveLog -> {
                val driveLog = driveLogMapper.map(record)
                when (val result = timrOfflineApi.synchronizeDriveLog(driveLog)) {
                    is Result.Success -> Result.Success(driveLogMapper.map(result.response.orElse(null)))
                    is Result.Error -> Result.Error(result.error)
                }
            }

            else -> throw java.lang.IllegalArgumentException("Invalid record type: ${record::class.java.simpleName}")
        }
    }

    // Called from `sync` when a record sync is rejected with status 403. Nothing is returned, so
    // `sync` stops the run either way.
    private suspend fun updateAccountInfo() {
        val timrOfflineApi = timrApiProvider.getTimrOfflineApi()

        logger.debug("update timr options")
        when (val result = timrOfflineApi.getAccountInfo()) {
            is Result.Success -> refreshStatusService.handleAccountInfo(result.response)
            is Result.Error -> when (result.error) {
                is BackendError.JsonException -> {
                    logger.warn("Failed to get account info with error: {}", result.error)
                    analyticsService.logJsonException(
                        result.error,
                        AnalyticsService.JsonExceptionContext.SYNC,
                        AnalyticsService.JsonExceptionEventSource.GET_ACCOUNT_INFO
                    )
                }
                // Every other error goes through `handleBackendError`, so an `Unauthorized`
                // response here also logs the user out.
                BackendError.UserVerificationNotCompleted,
                BackendError.Unauthorized,
                BackendError.IncorrectHost,
                BackendError.EmptyBody,
                BackendError.ServerNotReachable,
                is BackendError.Unexpected -> {
                    logger.warn("Failed to get account info with error: {}", result.error)
                    handleBackendError(result.error)
                }
            }
        }
    }

    // Returns true only when no step set `syncSuccess` to false and fewer than five
    // server-unreachable failures happened. `isInitialSync` becomes `doInsertMissingRecords` for
    // the refresh. `foregroundTriggered` only affects analytics.
    suspend fun sync(syncOptions: SyncOptions, foregroundTriggered: Boolean, isInitialSync: Boolean = false): Boolean {
        logger.info("---- START SYNC SERVICE ----")
        logger.info("with options={}", syncOptions)
        // A mutable copy, so a JSON failure can upgrade the requested refresh for the rest of the
        // run.
        var syncOptions = syncOptions

        // The flag and the `SyncStarted` broadcast happen before the outer `try`, and the
        // `finally` undoes them on every exit, including exceptions.
        isSyncing = true
        localBroadcastManager.sendBroadcast(Intent("SyncStarted"))
        try {
        // The next record is fetched from the database after each step instead of looping over a
        // list. The loop ends when none is pending or a branch breaks.
        var recordToSync: Record? = databaseManager.getRecordToSync()
        // Counts `ServerNotReachable` failures for the whole run, not per record. After five of
        // them the loop stops and the method returns false, even if the last retry emptied the
        // queue.
        var syncRetries = 5
        var networkAvailable = true
        var didSyncRecordSuccesfully = false
        // Each successful record resets this to true. Cancellation, an aborted network run or a
        // failed refresh set it to false.
        var syncSuccess = true // "Global" success for a single sync run
        var proxyUiUpdateRequired = false
        // Used only for the foreground analytics event.
        var refreshSuccess = false
        // Non-null at the end only when the loop stopped on a JSON failure, because that branch
        // breaks right after setting it. It is then sent along with `UiUpdate`.
        var jsonExceptionMessage: String? = null

        try {
            // Beginn Sync
            while (recordToSync != null) {

                // `networkAvailable` only becomes false together with a `break`, so the `else`
                // branch is reached when the retries run out.
                if (networkAvailable && syncRetries > 0) {

                    // Copied into a `val` so the lambdas and calls below see a non-null record.
                    val recordLocal: Record = recordToSync

                    // Create address from gps coordinates
                    recordLocal.getStartPosition()?.let { loc ->
                        if (loc.isLocationAvailable() && loc.formattedAddress == null) {
                            // Geocodes only positions that have coordinates but no address yet, so
                            // a record that is retried is not geocoded twice. A missing coordinate
                            // becomes 0.0.
                            val location = Location("addressConversion")
                            location.latitude = loc.latitude?.toDouble() ?: 0.0
                            location.longitude = loc.longitude?.toDouble() ?: 0.0
                            loc.formattedAddress = addressService.getAddress(location)
                        }
                    }
                    // The end position is filled in the same way as the start position.
                    recordLocal.getEndPosition()?.let { loc ->
                        if (loc.isLocationAvailable() && loc.formattedAddress == null) {
                            val location = Location("addressConversion")
                            location.latitude = loc.latitude?.toDouble() ?: 0.0
                            location.longitude = loc.longitude?.toDouble() ?: 0.0
                            loc.formattedAddress = addressService.getAddress(location)
                        }
                    }

                    when (val syncResult = syncRecord(recordLocal)) {
                        is EmptyResult.Success -> {
                            syncSuccess = true
                            didSyncRecordSuccesfully = true
                            // The record just handled was deleted or updated, so the database is
                            // asked for the next one.
                            recordToSync = databaseManager.getRecordToSync()
                        }
                        is EmptyResult.Error -> when (syncResult.error) {
                            is BackendError.JsonException -> {
                                logger.warn("Failed to sync record with error: {}", syncResult.error)
                                analyticsService.logJsonException(
                                    syncResult.error,
                                    AnalyticsService.JsonExceptionContext.SYNC,
                                    AnalyticsService.JsonExceptionEventSource.CREATE_OR_SYNCHRONIZE_RECORD
                                )
                                jsonExceptionMessage = syncResult.error.message
                                // Only upgrades `NO_REFRESH_NEEDED`; a requested full refresh is
                                // kept. The refresh then pulls the server state that replaces the
                                // dropped record.
                                if (syncOptions == SyncOptions.NO_REFRESH_NEEDED) {
                                    syncOptions = SyncOptions.REFRESH_NEEDED
                                }
                                // The record the server could not parse is removed locally without
                                // being accepted, and the loop stops.
                                databaseManager.deleteRecord(recordLocal, false)
                                break
                            }
                            is BackendError.Unexpected -> {
                                logger.warn("Failed to sync record with error: {}", syncResult.error)
                                // Status 403 triggers an account-info update instead of the
                                // generic handling. In either case the run stops and the refresh
                                // is skipped.
                                when (syncResult.error.statusCode) {
                                    403 -> updateAccountInfo()
                                    else -> handleBackendError(syncResult.error)
                                }
                                networkAvailable = false
                                break
                            }

                            BackendError.ServerNotReachable -> {
                                logger.debug("Failed to sync record with error: {}", syncResult.error)
                                // Retries without a `break`: the loop fetches the pending record
                                // again, often the same one, and `syncRetries` decides when to
                                // give up.
                                syncRetries--
                                jsonExceptionMessage = null
                                recordToSync = databaseManager.getRecordToSync()
                            }

                            // These errors stop the run; `handleBackendError` also logs the user
                            // out on `Unauthorized`.
                            BackendError.UserVerificationNotCompleted,
                            BackendError.Unauthorized,
                            BackendError.IncorrectHost,
                            BackendError.EmptyBody -> {
                                logger.error("Failed to sync record with error: {}", syncResult.error)
                                networkAvailable = false
                                handleBackendError(syncResult.error)
                                jsonExceptionMessage = null
                                break
                            }
                        }
                    }
                } else {
                    // Reached only once `syncRetries` is zero, so the record stays pending for a
                    // later run.
                    jsonExceptionMessage = null
                    break
                }
            } // end while (recordToSync != null) Sync

        } catch (e: CancellationException) {
            // Cancellation is recorded and rethrown, so the coroutine still cancels. The outer
            // `finally` still sends `Synchronized` and clears the flag.
            logger.error("CancellationException while syncing", e)
            FirebaseCrashlytics.getInstance().recordException(Exception(e))
            syncSuccess = false
            throw e
        }

        // An aborted run neither refreshes nor updates the last sync date.
        if (!networkAvailable) {
            logger.debug("aborted syncing local records: network not available")
            syncSuccess = false
        } else {
            logger.debug("Finished syncing local Records")

            // Only refresh if all local records have been synced.
            if (syncOptions != SyncOptions.NO_REFRESH_NEEDED && databaseManager.getRecordToSync() == null) {
                // `FULL_REFRESH` selects the full endpoint; any other option reaching here uses
                // the normal refresh.
                when (val refreshResult = performRefresh(syncOptions == SyncOptions.FULL_REFRESH, isInitialSync)) {
                    is Result.Success -> refreshSuccess = refreshResult.response
                    is Result.Error -> {
                        // A failed refresh makes the whole run fail, even if every record was
                        // synced.
                        syncSuccess = false
                        when (val error = refreshResult.error) {
                            is BackendError.JsonException -> {
                                logger.warn("Refresh failed with error: {}", error)
                                val eventSource = if (syncOptions == SyncOptions.FULL_REFRESH) {
                                    AnalyticsService.JsonExceptionEventSource.FULL_REFRESH
                                } else {
                                    AnalyticsService.JsonExceptionEventSource.REFRESH
                                }
                                analyticsService.logJsonException(
                                    error,
                                    AnalyticsService.JsonExceptionContext.SYNC,
                                    eventSource
                                )
                            }
                            BackendError.UserVerificationNotCompleted,
                            BackendError.Unauthorized,
                            BackendError.IncorrectHost,
                            BackendError.EmptyBody,
                            BackendError.ServerNotReachable,
                            is BackendError.Unexpected -> {
                                logger.warn("Refresh failed with error: {}", error)
                                handleBackendError(error)
                            }
                        }
                    }
                }
                // Set after any refresh attempt, successful or not, so the UI is told to reload.
                proxyUiUpdateRequired = true
            } // end Refresh
            // Only runs that started with, and kept, `NO_REFRESH_NEEDED` record the last sync
            // date. A run upgraded after a JSON failure does not.
            if (syncOptions == SyncOptions.NO_REFRESH_NEEDED) {
                TimrUtils.setLastSyncDate(context, Date())
            }
        }

        // Track foreground triggered sync
        if ((networkAvailable || didSyncRecordSuccesfully) && foregroundTriggered) {
            // Skipped when the network failed before any record was synced successfully.
            analyticsService.foregroundTriggeredSync(didSyncRecordSuccesfully, refreshSuccess)
        }

        if (proxyUiUpdateRequired) {
            // Sent only when a refresh was attempted in this run.
            localBroadcastManager.sendBroadcast(Intent("RefreshPerformed"))
        }

        if (proxyUiUpdateRequired || jsonExceptionMessage != null) {
            // Sent after a refresh attempt or a JSON failure. The error message is attached only
            // in the JSON failure case.
            val uiUpdateIntent = Intent("UiUpdate")
            if (jsonExceptionMessage != null) {
                uiUpdateIntent.putExtra("jsonExceptionMessageExtra", jsonExceptionMessage)
            }
            localBroadcastManager.sendBroadcast(uiUpdateIntent)
        }

        // Example: three unreachable retries followed by success leave `syncRetries` at 2 and
        // `syncSuccess` true, so the result is true.
        return syncSuccess && syncRetries > 0
        } finally {
            // Runs on every exit path, including the rethrown cancellation, so listeners always
            // see the end of a sync and the flag is cleared.
            localBroadcastManager.sendBroadcast(Intent("Synchronized"))

            logger.info("---- FINISHED SYNC SERVICE ----")
            isSyncing = false
        }
    }
}
