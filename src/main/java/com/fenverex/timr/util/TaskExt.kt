package com.fenverex.timr.util

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import java.util.concurrent.Executor

/**
 * Takes the listener as a Kotlin function type and wraps it in an OnFailureListener before passing
 * it on.
 */
fun <TResult> Task<TResult>.addOnFailureListener(
    executor: Executor,
    listener: (Exception) -> Unit
): Task<TResult> =
    addOnFailureListener(executor, OnFailureListener { listener(it) })
/**
 * Same pattern for success, wrapping the listener in an OnSuccessListener.
 */
fun <TResult> Task<TResult>.addOnSuccessListener(
    executor: Executor,
    listener: (TResult) -> Unit
): Task<TResult> =
    addOnSuccessListener(executor, OnSuccessListener { listener(it) })
