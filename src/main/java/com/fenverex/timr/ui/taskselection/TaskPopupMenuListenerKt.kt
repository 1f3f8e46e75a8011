package com.fenverex.timr.ui.taskselection

import org.slf4j.LoggerFactory

/**
 * Internal, so other files in this module share this class's logger.
 */
internal val logger = LoggerFactory.getLogger(TaskPopupMenuListenerImpl::class.java)
