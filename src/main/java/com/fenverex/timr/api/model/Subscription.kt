/*
 * Records an in-app subscription's vendor, id, nullable status and renewal flag; errorId,
 * errorText and cancellationReason default to null.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * A plain class rather than a data class, so equality is by reference.
 */
class Subscription(val inAppPurchaseVendor: String,
                   val subscriptionId: String,
                   val errorId: String? = null,
                   val errorText: String? = null,
                   val status: com.fenverex.timr.api.model.Status?,
                   val autoRenewing: Boolean,
                   val cancellationReason: String? = null) : Serializable
