/*
 * Builds the overtime and travelling-time sections lazily, titled from the activity's strings.
 * Only null lists are skipped, so an empty list still produces a section with no rows.
 */
package com.fenverex.timr.ui.reporting.detail

import com.fenverex.timr.R
import com.fenverex.timr.ui.SectionedAdapter

internal fun timeAccountSections(
    overtimes: List<TimeAccountBaseAccountSectionedAdapter.Item>?,
    accountDetailActivity: TimeAccountDetailActivity,
    travellingTimes: List<TimeAccountBaseAccountSectionedAdapter.Item>?
) = sequence {
    if (overtimes != null)
        yield(
            SectionedAdapter.Section(
                accountDetailActivity.getString(R.string.overtime_title),
                overtimes
            )
        )
    if (travellingTimes != null)
        yield(
            SectionedAdapter.Section(
                accountDetailActivity.getString(R.string.travelling_times_title),
                travellingTimes
            )
        )
}
