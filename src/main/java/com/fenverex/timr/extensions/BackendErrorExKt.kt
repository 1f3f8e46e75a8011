/*
 * Maps each backend error case to a localized message and a title, so that an error can be shown
 * as a title and message pair.
 */
package com.fenverex.timr.extensions

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.BackendError.EmptyBody
import com.fenverex.timr.api.BackendError.IncorrectHost
import com.fenverex.timr.api.BackendError.ServerNotReachable
import com.fenverex.timr.api.BackendError.Unauthorized
import com.fenverex.timr.api.BackendError.Unexpected
import com.fenverex.timr.api.BackendError.UserVerificationNotCompleted

/**
 * A JSON error shows its own message text; every other case uses a fixed string, and the
 * empty-body and unexpected cases share the internal server error text.
 */
fun BackendError.getLocalizedMessage(context: Context) =
    when (this) {
        is BackendError.JsonException -> message
        UserVerificationNotCompleted -> context.getString(R.string.user_verification_not_completed)
        Unauthorized -> context.getString(R.string.error_authentication_failed)
        IncorrectHost -> context.getString(R.string.error_incorrect_host)
        ServerNotReachable -> context.getString(R.string.error_missing_network_general)
        EmptyBody -> context.getString(R.string.error_internal_server_error)
        is Unexpected -> context.getString(R.string.error_internal_server_error)
    }

/**
 * Four cases share the generic error title; only the authentication, host and network cases get
 * their own headline.
 */
fun BackendError.getLocalizedTitle(context: Context) =
    when (this) {
        is BackendError.JsonException -> context.getString(R.string.dialog_title_error)
        UserVerificationNotCompleted -> context.getString(R.string.dialog_title_error)
        Unauthorized -> context.getString(R.string.error_headline_authentication_failed)
        IncorrectHost -> context.getString(R.string.error_headline_server_unreachable)
        ServerNotReachable -> context.getString(R.string.error_headline_missing_network_connection)
        EmptyBody -> context.getString(R.string.dialog_title_error)
        is Unexpected -> context.getString(R.string.dialog_title_error)
    }
