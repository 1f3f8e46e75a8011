/*
 * Checks whether a login identifier is known and publishes the result as LiveData.
 * validateIdentifier first posts Loading, then calls the API and replaces that state with Success
 * or Error. Observers see only the read-only identifierValidationState view of the private mutable
 * holder.
 */
package com.fenverex.timr.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenverex.timr.api.TimrClientAPI
import com.fenverex.timr.api.model.exception.ConnectionException

class StartConnectViewModel(private val timrClientAPI: TimrClientAPI) : ViewModel() {

    sealed class IdentifierValidationState() {
        object Loading : IdentifierValidationState()
        data class Success(val identifierExists: Boolean) : IdentifierValidationState()
        data class Error(val exception: Exception) : IdentifierValidationState()
    }

    private val identifierValidationStateInternal = MutableLiveData<IdentifierValidationState>()

    val identifierValidationState: LiveData<IdentifierValidationState> = identifierValidationStateInternal

    /**
     * LiveData.value is set directly here, so this must run on the main thread. A call that
     * returns without throwing counts as an existing identifier. A ConnectionException with any
     * code other than 404, or any other exception, becomes Error, so a 500 reports Error while a
     * 404 gives Success(false).
     */
    suspend fun validateIdentifier(identifier: String) {
        identifierValidationStateInternal.value = IdentifierValidationState.Loading
        try {
            timrClientAPI.checkIdentifierForLogin(identifier)
            identifierValidationStateInternal.value = (IdentifierValidationState.Success(true))
        } catch (e: ConnectionException) {
            // a 404 means the identifier is unknown, not that the request failed
            if (e.errorCode == 404) {
                identifierValidationStateInternal.value = IdentifierValidationState.Success(false)
            } else {
                identifierValidationStateInternal.value = IdentifierValidationState.Error(e)
            }
        } catch (e: Exception) {
            identifierValidationStateInternal.value = IdentifierValidationState.Error(e)
        }
    }
}
