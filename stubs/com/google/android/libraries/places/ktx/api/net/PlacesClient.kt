// Stand-in for places-ktx (com.google.android.libraries.places.ktx.api.net, not served): suspend
// versions of the PlacesClient requests that wait for the request's Task.
package com.google.android.libraries.places.ktx.api.net

import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun PlacesClient.awaitFetchPlace(request: FetchPlaceRequest): FetchPlaceResponse =
    fetchPlace(request).await()

suspend fun PlacesClient.awaitFindAutocompletePredictions(
    request: FindAutocompletePredictionsRequest
): FindAutocompletePredictionsResponse =
    findAutocompletePredictions(request).await()

suspend fun PlacesClient.awaitFindCurrentPlace(request: FindCurrentPlaceRequest): FindCurrentPlaceResponse =
    findCurrentPlace(request).await()

/** The task's result once it completes; its exception is thrown instead when it fails. */
private suspend fun <T> Task<T>.await(): T {
    if (isComplete) {
        return result(this)
    }
    // The listener is added without an executor, so the Tasks library runs it on the main thread;
    // kotlinx-coroutines-play-services' await instead resumes on whichever thread completes the
    // task.
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            try {
                continuation.resume(result(task))
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }
}

private fun <T> result(task: Task<T>): T {
    task.exception?.let { throw it }
    if (task.isCanceled) {
        throw java.util.concurrent.CancellationException("Task $task was cancelled")
    }
    return task.result
}
