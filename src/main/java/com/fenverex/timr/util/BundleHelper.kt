/*
 * Null-safe Bundle readers: each returns null for a null bundle and otherwise asks BundleCompat
 * for the value under key, checked against the given class.
 */
package com.fenverex.timr.util

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import java.io.Serializable

fun <T: Parcelable> Bundle?.getParcelable(key: String, clazz: Class<T>): T? {
    return this?.let{ BundleCompat.getParcelable(it, key, clazz) }
}

fun <T: Parcelable> Bundle?.getParcelableArrayList(key: String, clazz: Class<T>): java.util.ArrayList<T>? {
    return this?.let{ BundleCompat.getParcelableArrayList(it, key, clazz) }
}

fun <T: Serializable> Bundle?.getSerializable(key: String, clazz: Class<T>): T? {
    return this?.let{ BundleCompat.getSerializable(it, key, clazz) }
}
