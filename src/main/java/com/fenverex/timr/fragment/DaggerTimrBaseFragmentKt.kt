@file:JvmName("DaggerTimrBaseFragmentKt")

package com.fenverex.timr.fragment

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Shared by every subclass, so all entries log under the base-class name.
 */
internal val logger: Logger = LoggerFactory.getLogger(DaggerTimrBaseFragment::class.java)
