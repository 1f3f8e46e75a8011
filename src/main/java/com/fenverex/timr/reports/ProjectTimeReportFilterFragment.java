/*
 * Lists the project times of a report for the shared expandable report fragment, grouped under day
 * dividers. The base fragment calls back here for the row adapter, the detail screen, the divider
 * and header texts and the report download. Times are summed per day for each divider and over all
 * results for the header, which also shows a billable-only sum.
 */
package com.fenverex.timr.reports;

import android.app.Activity;
import android.content.Context;
import android.widget.ExpandableListAdapter;

import com.fenverex.timr.R;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.legacy.model.ProjectTime;
import com.fenverex.timr.legacy.service.TimrApi;
import com.fenverex.timr.legacy.service.TimrJsonApi;
import com.fenverex.timr.util.TimeHelper;

import java.util.Calendar;
import java.util.List;

public class ProjectTimeReportFilterFragment extends ReportExpandableListFragment<ProjectTime> {

    private class ProjectTimeReportAdapter extends ReportExpandableListAdapter {
        @Override
        protected String getRecordedEntryText(ProjectTime entry) {
            // Each list row is labelled with the task's breadcrumb text.
            return entry.getTask().getBreadCrumbs();
        }

    }

    @Override
    protected Activity getDetailActivity() {
        return new ProjectTimeReportDetailActivity();
    }

    @Override
    protected ExpandableListAdapter getListAdapter() {
        return new ProjectTimeReportAdapter();
    }

    @Override
    protected byte[] createReport(Context context) throws ConnectionException, JsonException {
        TimrApi api = new TimrJsonApi(context);
        // A new API client is built from the given context on each call; itemIds is inherited
        // state that holds the ids of the entries the report covers.
        return api.getProjectTimeReport(itemIds);
    }

    @Override
    protected String getDividerText(Calendar day, List<ProjectTime> groupedProjectTimes) {
        return TimeHelper.formatDateString(day, getActivity()) + " (" + getString(R.string.sum) + " " + TimeHelper.formatDuration(sumUpTimes(groupedProjectTimes)) + ")";
    }

    @Override
    protected String getHeaderText() {
        StringBuilder builder = new StringBuilder();

        builder.append(getString(R.string.sum)).append(" ");
        builder.append(TimeHelper.formatDuration(sumUpTimes(results)));
        builder.append(" (").append(getString(R.string.sum_only_billables)).append(" ");
        // The billable sum in parentheses is worked out here from results, not through sumUpTimes.
        builder.append(TimeHelper.formatDuration(sumUpProjectTimesOnlyBillables())).append(")");

        return builder.toString();
    }

    private long sumUpProjectTimesOnlyBillables() {
        long result = 0L;

        for (ProjectTime projectTime : results) {
            if (projectTime.isBillable()) {
                // Net time is the duration minus the break, with the break minutes scaled by
                // 60,000 to match the duration in milliseconds. Example: 3,600,000 ms with a
                // 15-minute break adds 2,700,000.
                result += projectTime.getDuration() - projectTime.getBreakTime() * 60_000;
            }
        }

        return result;
    }
}
