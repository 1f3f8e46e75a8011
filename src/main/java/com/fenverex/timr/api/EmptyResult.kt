/*
 * Outcome of a call with no payload: Success, or Error carrying a BackendError.
 */
package com.fenverex.timr.api

sealed class EmptyResult {
    object Success: EmptyResult()
    class Error(val error: BackendError): EmptyResult()
}
