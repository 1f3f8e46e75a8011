/*
 * Result of validating an update: Success holds the resulting LocalRecordingChangedState and Error
 * holds a displayable error of type E, so a when over both cases is exhaustive.
 */
package com.fenverex.timr.service

import com.fenverex.timr.interfaces.DisplayableError

sealed class UpdateValidationResult<E : DisplayableError> {
    data class Success<E : DisplayableError>(val result: LocalRecordingChangedState) :
        UpdateValidationResult<E>()

    data class Error<E : DisplayableError>(val error: E) : UpdateValidationResult<E>()
}
