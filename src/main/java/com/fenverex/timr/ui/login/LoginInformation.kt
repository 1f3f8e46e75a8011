/*
 * Serializable so it can travel as an intent extra; onPremiseUrl picks the error wording.
 */
package com.fenverex.timr.ui.login

import java.io.Serializable

sealed interface LoginInformation : Serializable {
    val onPremiseUrl: String?
}
