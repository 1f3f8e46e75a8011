package com.fenverex.timr.syncservice

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.Preferences
import dagger.android.HasAndroidInjector
import org.slf4j.LoggerFactory
import javax.inject.Inject

private val logger = LoggerFactory.getLogger(SyncWorker::class.java)

/**
 * Runs SyncService in the background: uploads the unsynced records, then refreshes the local data
 * as the SyncOptions ask. All requests go into one unique work chain, so two syncs never run at the
 * same time, and each waits for a network connection.
 */
class SyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var syncService: SyncService

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var preferences: Preferences

    /**
     * Why a sync was enqueued; sent along with the sync event to analytics.
     */
    enum class EnqueueReason {
        APP_FOREGROUND,
        NETWORK_CHANGED,
        PUSH_RECEIVED,
        RECORD_CREATED,
        RECORD_UPDATED,
        START_STOP_REMINDER_PREFERENCE_CHANGED
    }

    override suspend fun doWork(): Result {
        (applicationContext as HasAndroidInjector).androidInjector().inject(this)

        val syncOptions = inputData.getString(KEY_SYNC_OPTIONS)
            ?.let { runCatching { SyncOptions.valueOf(it) }.getOrNull() }
            ?: SyncOptions.REFRESH_NEEDED
        val reason = inputData.getString(KEY_REASON)

        // A logout between enqueueing and running leaves nothing to sync.
        if (preferences.loginState != Preferences.LoginState.LOGGED_IN) {
            logger.info("sync skipped -- not logged in (reason: {})", reason)
            return Result.success()
        }

        logger.info("sync started: {} (reason: {})", syncOptions, reason)
        val foregroundTriggered = reason == EnqueueReason.APP_FOREGROUND.name
        val successful = syncService.sync(syncOptions, foregroundTriggered)
        logger.info("sync finished: successful = {}", successful)
        analyticsService.logSyncEvent(successful, reason, syncOptions)

        // A failed sync is not retried here: the next record change, push, network change or app
        // start enqueues a new one.
        return Result.success()
    }

    companion object {
        private const val UNIQUE_WORK_NAME = "SyncWorker"
        private const val KEY_SYNC_OPTIONS = "syncOptions"
        private const val KEY_REASON = "reason"

        @JvmStatic
        fun enqueueSync(context: Context, options: SyncOptions, reason: EnqueueReason) {
            logger.debug("enqueue sync: {} (reason: {})", options, reason)
            val request = OneTimeWorkRequestBuilder<SyncWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(workDataOf(KEY_SYNC_OPTIONS to options.name, KEY_REASON to reason.name))
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        }

        /**
         * Cancels every pending and running sync.
         */
        @JvmStatic
        fun clearWorkQueue(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_WORK_NAME)
        }

        /**
         * True while a sync is waiting to run or running.
         */
        @JvmStatic
        fun isWorkPending(context: Context): Boolean {
            return try {
                WorkManager.getInstance(context).getWorkInfosForUniqueWork(UNIQUE_WORK_NAME).get().any {
                    it.state == WorkInfo.State.ENQUEUED ||
                        it.state == WorkInfo.State.RUNNING ||
                        it.state == WorkInfo.State.BLOCKED
                }
            } catch (e: Exception) {
                logger.warn("could not read the sync queue", e)
                false
            }
        }
    }
}
