package com.fenverex.timr.util

import com.google.android.gms.tasks.j
import com.google.android.gms.tasks.f_2
import com.google.android.gms.tasks.g_2

import java.util.concurrent.Executor

/**
 * Takes the listener as a Kotlin function type and wraps it in f_2 before passing it on.
 */
fun <TResult> j<TResult>.addOnFailureListener(
    executor: Executor,
    listener: (Exception) -> Unit
): j<TResult> =
    f(executor, f_2(listener))
/**
 * Same pattern for success, wrapping the listener in g_2.
 */
fun <TResult> j<TResult>.addOnSuccessListener(
    executor: Executor,
    listener: (TResult) -> Unit
): j<TResult> =
    h(executor, g_2(listener))
