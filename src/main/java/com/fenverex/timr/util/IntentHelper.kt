package com.fenverex.timr.util

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat
import java.io.Serializable

/**
 * Replacement for deprecated methods of getParcelableArrayListExtra
 * @param intent intent that contain the data
 * @param key key for find the parcelable array
 * @return an ArrayList of elements if exists
 *
 * */
inline fun <reified T : Parcelable> getParcelableArrayListExtra(
    intent: Intent?,
    key: String,
    clazz: Class<T>): ArrayList<T>? = intent?.let {
    // A null intent gives null without any lookup; IntentCompat picks the typed or legacy lookup
    // by platform version.
    IntentCompat.getParcelableArrayListExtra(it, key, clazz)
}

/**
 * Replacement for deprecated methods of getParcelableExtra
 * @param intent intent that contain the data
 * @param key key for find the parcelable extra
 * @return an element if exists
 *
 * */
inline fun <reified T: Parcelable> getParcelableExtra(
    intent: Intent?,
    key: String,
    clazz: Class<T>): T? = intent?.let {
    // Same null short-circuit as above, for a single Parcelable extra.
    IntentCompat.getParcelableExtra(it, key, clazz)
}

/**
 * Replacement for deprecated methods of getSerializableExtra
 * @param intent intent that contain the data
 * @param key key for find the serializable extra
 * @return an element if exists
 *
 * */
inline fun <reified T: Serializable> getSerializableExtra(
    intent: Intent?,
    key: String,
    clazz: Class<T>): T? = intent?.let {
    // Same null short-circuit as above, for a Serializable extra.
    IntentCompat.getSerializableExtra(it, key, clazz)
}
