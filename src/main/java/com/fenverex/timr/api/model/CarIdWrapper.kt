/*
 * Serializable holder that wraps a single car id string.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class CarIdWrapper(val carId: String) : Serializable
