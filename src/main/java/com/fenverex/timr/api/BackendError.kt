/*
 * Closed set of backend failure kinds carried by Result.Error and EmptyResult.Error. It is
 * Serializable, so an error can be passed wherever Java serialization is needed.
 */
package com.fenverex.timr.api

import java.io.Serializable

sealed class BackendError : Serializable {

    /**
     * Objects print only their simple class name, for example Unauthorized. The data classes
     * generate their own toString, which includes their fields.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

    object ServerNotReachable : BackendError()
    object IncorrectHost : BackendError()
    object Unauthorized : BackendError()
    object UserVerificationNotCompleted : BackendError()
    data class Unexpected(val reason: String? = null, val statusCode: Int?) : BackendError()
    data class JsonException(val message: String, val errorId: String?) : BackendError()
    object EmptyBody : BackendError()
}
