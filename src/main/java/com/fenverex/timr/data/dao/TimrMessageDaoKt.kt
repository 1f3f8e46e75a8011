@file:JvmName("TimrMessageDaoKt")

package com.fenverex.timr.data.dao

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A top-level logger named after TimrMessageDao, visible throughout the module.
 */
internal val logger: Logger = LoggerFactory.getLogger(TimrMessageDao::class.java)
