package com.fenverex.timr.service

import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import com.lyft.kronos.SyncListener

import android.content.Context
import android.os.SystemClock

import com.fenverex.timr.util.Preferences

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.roundToLong
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(TimeValidationService::class.java)

/**
 * Service for time manipulation check.
 *
 * The basic idea behind the approach is that the system clock (System.currentTimeMillis()) can be manipulated but the
 * interval between elapsed time (SystemClock.elapsedRealtimeNanos()) between two points in time is correct. After a
 * successful sync we save a pair of synced time and elapsed time. When the time cannot be synced we check the interval
 * between these points in time with what System.currentTimeMillis says. If they match the time has not been
 * manipulated, if they don't (several minutes) the time has been manipulated.
 */
class TimeValidationService(context: Context, private val preferences: Preferences) : SyncListener {

    companion object {
        // Timeout for each attempt to sync the time.
        private val requestTimeout = TimeUnit.SECONDS.toMillis(5 * 2)

    }

    /**
     * Read by the kronosClock initializer below, so it must stay declared above it; a property
     * declared after that initializer would still be 0 when the clock is created.
     */
    private val cacheExpiration = TimeUnit.DAYS.toMillis(2)
    private var minWaitTimeBetweenSyncs = 0L

    /**
     * Clock from the time sync library.
     */
    private val kronosClock: KronosClock = AndroidClockFactory.createKronosClock(
        context,
        this,
        requestTimeoutMs = requestTimeout,
        minWaitTimeBetweenSyncMs = minWaitTimeBetweenSyncs,
        cacheExpirationMs = cacheExpiration
    )

    /**
     * Checks time manipulation when there is no internet access.
     */
    private fun checkSpoofed(timeTuple: TimeTuple): TimeValidationState {
        // time difference between the current system clock and the saved one
        val systemTimeDiff = System.currentTimeMillis() - timeTuple.systemTime

        // Both readings are turned into milliseconds before subtracting, and the difference is
        // rounded. For example, 7_200_400_000 ns minus 3_600_000_000 ns gives 3600.4 ms, which
        // rounds to 3600.
        val realTimeTo = SystemClock.elapsedRealtimeNanos() / 1_000_000.0 // to ms
        val realTimeFrom = timeTuple.elapsedTime / 1_000_000.0 // to ms
        val elapsedRealtimeNanosDiff = (realTimeTo - realTimeFrom).roundToLong()

        // Positive when the wall clock advanced more than real time since the saved sync. For
        // example, 1 h elapsed (3_600_000 ms) while the clock moved 3_900_000 ms gives 300_000,
        // which fails the check below.
        val timeInterval = systemTimeDiff - elapsedRealtimeNanosDiff

        // Strict <, so exactly 5 min (300_000 ms) counts as Manipulated here, while the online
        // check in checkTime treats it as Valid.
        if (abs(timeInterval) < 5 * 60 * 1000) {
            val message = TimeValidationState.Valid(timeInterval)
            logger.info(message.toString())
            return message
        } else {
            val message = TimeValidationState.Manipulated(timeInterval)
            logger.warn(message.toString())
            return message
        }
    }

    @Throws(FileNotFoundException::class)
    private fun readBootId(): String {
        // The Linux kernel generates a new boot_id on every boot. An empty file makes [0] throw,
        // which checkRebooted catches like any other read error.
        return File("/proc/sys/kernel/random/boot_id").readLines()[0]
    }

    /**
     * Checks if the device was rebooted to avoid tempering the elapsedRealtime. If there was a reboot we invalidate the
     * old value by setting both the system clock and the elapsedRealtimeNanos to zero.
     */
    fun checkRebooted() {
        logger.info("Checking if device has been rebooted")
        try {
            val bootId = readBootId()
            // A new boot restarts elapsedRealtimeNanos, so a tuple saved before it can no longer
            // be compared with the current value.
            if (bootId != preferences.bootId) {
                preferences.bootId = bootId
                // (0, 0) is the invalidated marker that checkTime maps to NotDetermined.
                preferences.setTimeTuple(TimeTuple(0, 0))
            }
        } catch (e: Exception) {
            logger.warn("There was an error reading the boot id: ${e.message}", e)
            // A reboot cannot be ruled out, so the tuple is invalidated here too.
            preferences.setTimeTuple(TimeTuple(0, 0))
        }
        // Runs after the reset so that a tuple stored by onSuccess for this sync is not
        // overwritten by it.
        sync()
    }

    /**
     * Checks time manipulation.
     *
     * If the timestamp can be synced, we compare the offset with the system clock.
     *
     * If the timestamp cannot be synced, we compare the two pairs of saved elapsed time and system clock with the
     * current ones.
     */
    fun checkTime(): TimeValidationState {
        // first try online check
        val now = kronosClock.getCurrentNtpTimeMs()
        // null means no synced time is available, so the check falls back to the saved tuple.
        if (now != null) {
            val timeInterval = System.currentTimeMillis() - now

            // Strict >, so an offset of exactly 5 min is Valid here.
            return if (abs(timeInterval) > 5 * 60 * 1000) {
                val message = TimeValidationState.Manipulated(timeInterval)
                logger.warn(message.toString())
                message
            } else {
                val message = TimeValidationState.Valid(timeInterval)
                logger.info(message.toString())
                message
            }
        } else {
            // no saved values or values invalidated
            val timeTuple = preferences.getTimeTuple()
            // Zero in either field means the tuple was invalidated.
            if (timeTuple == null || timeTuple.elapsedTime == 0L || timeTuple.systemTime == 0L) {
                val message = TimeValidationState.NotDetermined
                logger.warn(message.toString())
                return message
            }
            // offline check against saved values
            return checkSpoofed(timeTuple)
        }
    }

    override fun onError(host: String, throwable: Throwable) {
        logger.error("Clock sync failed ($host)", throwable)
    }

    override fun onStartSync(host: String) {
        logger.info("Clock sync started ($host)")
    }

    override fun onSuccess(ticksDelta: Long, responseTimeMs: Long) {
        logger.info("Clock sync succeed. Time delta: $ticksDelta. Response time: $responseTimeMs")

        // Both values are taken together as the offline baseline. systemTime holds the synced
        // time, not the device clock, so checkSpoofed also counts any offset the device clock
        // already had at sync.
        preferences.setTimeTuple(TimeTuple(kronosClock.getCurrentTimeMs(), SystemClock.elapsedRealtimeNanos()))
    }

    /**
     * Calls time sync.
     */
    fun sync() {
        logger.info("Syncing time if necessary (no successful sync or cache expired)")
        // The result is discarded. The call lets the library start a sync, whose outcome is
        // reported to the listener callbacks above.
        kronosClock.getCurrentNtpTimeMs()
    }

}
