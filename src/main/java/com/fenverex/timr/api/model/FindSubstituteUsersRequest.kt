/*
 * Holds one user id, and the data class supplies value equality and copy.
 */
package com.fenverex.timr.api.model

data class FindSubstituteUsersRequest(val userId: String)
