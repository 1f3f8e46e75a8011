/*
 * A failed signup that carries an error message. Equality, hash and toString depend only on that
 * message, so two failures with the same text compare equal, as with a data class.
 */
package com.fenverex.timr.ui.signup.alternative

class SignupFailed(val errorMessage: String): SignupCompletedStatus() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignupFailed) return false

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return errorMessage.hashCode()
    }

    override fun toString(): String {
        return "SignupFailed(errorMessage=$errorMessage)"
    }

}
