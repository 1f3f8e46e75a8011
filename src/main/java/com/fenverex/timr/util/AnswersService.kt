/*
 * Logs two Firebase Analytics events, each built from a fresh instance lookup and a one-entry
 * Bundle.
 */
package com.fenverex.timr.util

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object AnswersService {
	@JvmStatic
	fun recordUpdatedInBackground(context: Context, type: String) {
		val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
		val bundle = Bundle()
		bundle.putString("type", type)
		firebaseAnalytics.logEvent("background_updated_record", bundle)
	}

	@JvmStatic
	fun foregroundTriggeredSync(context: Context, synced: Boolean, refreshed: Boolean) {
		// The four boolean cases cover every pair, so else is never reached; for example, synced
		// true and refreshed false logs record_synced.
		val result = when {
			!synced && !refreshed -> "nothing"
			synced && !refreshed -> "record_synced"
			!synced && refreshed -> "record_refresh_changed"
			synced && refreshed -> "record_synced_and_refresh_changed"
			else -> throw IllegalArgumentException()
		}

		val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
		val bundle = Bundle()
		bundle.putString("sync_result", result)
		firebaseAnalytics.logEvent("foreground_triggered_sync", bundle)
	}
}
