/*
 * An invalid-URL status holding the message shown under the field. Equality and hash use only that
 * message, so two statuses with the same text compare equal.
 */
package com.fenverex.timr.ui.signup.alternative

class TimrUrlInvalid(val text: String) : TimrUrlValidationStatus() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimrUrlInvalid) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "TimrUrlInvalid(text=$text)"
    }


}
