/*
 * Shared name and address contract, so list rows can show local venues and Places results alike.
 */
package com.fenverex.timr.ui.venues.list

interface VenueViewModel {
    val name: String?
    val address: String?
}
