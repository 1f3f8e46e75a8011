/*
 * Marker interface with no members, so implementing it only tags a type as an Authentication.
 */
package com.fenverex.timr.api.model

interface Authentication
