/*
 * Shared dp sizes used to space and size the widget views.
 */
package com.fenverex.timr.widget.view

import androidx.compose.ui.unit.dp

object Constants {
    val HEADER_VIEW_WIDTH = 56.dp
    val ACTION_BUTTON_WIDTH = 36.dp
    val IMAGE_SIZE = 32.dp
    val ELEMENT_SPACING = 8.dp
    val RECORDING_IMAGE_PADDING = 2.dp
}
