@file:JvmName("WorkingTimeTypeDaoKt")

package com.fenverex.timr.data.dao

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logger shared across the package at file level, named after WorkingTimeTypeDao.
 */
internal val logger: Logger = LoggerFactory.getLogger(WorkingTimeTypeDao::class.java)
