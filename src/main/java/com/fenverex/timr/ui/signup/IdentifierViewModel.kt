/*
 * Runs an identifier check against the API and reports its progress as read-only LiveData.
 * validateIdentifier first sets Loading, then posts Success holding the response or Error holding
 * the thrown exception. Observers of identifierValidationState see these states in that order.
 */
package com.fenverex.timr.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenverex.timr.api.TimrClientAPI
import com.fenverex.timr.api.model.IdentifierRegistrationResponse
import kotlin.coroutines.cancellation.CancellationException

class IdentifierViewModel(
    private val timrClientAPI: TimrClientAPI
) : ViewModel() {

    private val identifierValidationStateInternal = MutableLiveData<IdentifierValidationState>()
    val identifierValidationState: LiveData<IdentifierValidationState> = identifierValidationStateInternal

    suspend fun validateIdentifier(identifier: String) {
        // Set directly rather than posted, so it reaches observers before any result; setValue
        // requires the main thread.
        identifierValidationStateInternal.value = IdentifierValidationState.Loading
        try {
            val identifierRegistrationResponse =
                timrClientAPI.checkIdentifierForRegistration(identifier)
            identifierValidationStateInternal.postValue(
                IdentifierValidationState.Success(
                    identifierRegistrationResponse
                )
            )
        } catch (e: CancellationException) {
            // Rethrown so a cancelled caller stops instead of posting an Error state.
            throw e
        } catch (e: Exception) {
            // Any other Exception becomes Error; the CancellationException thrown when the
            // calling coroutine is cancelled is rethrown.
            identifierValidationStateInternal.postValue(IdentifierValidationState.Error(e))
        }
    }

    /**
     * Only this file creates these states: Loading with no data, Success with the API response,
     * Error with the caught exception.
     */
    sealed class IdentifierValidationState {
        object Loading : IdentifierValidationState()
        data class Success(val identifierRegistrationResponse: IdentifierRegistrationResponse) :
            IdentifierValidationState()

        data class Error(val exception: Exception) : IdentifierValidationState()
    }
}
