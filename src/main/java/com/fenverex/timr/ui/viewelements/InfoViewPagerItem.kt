package com.fenverex.timr.ui.viewelements

/**
 * One page of the HorizontalInfoViewPagerAdapter: its text and, if any, the documentation url that
 * the page's link button opens.
 */
data class InfoViewPagerItem(
    val text: String,
    val url: String?
)
