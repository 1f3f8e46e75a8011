/*
 * Lists the drive logs of a report for the shared expandable report fragment, grouped under day
 * dividers. The base fragment calls back here for the row adapter, the detail screen, the divider
 * and header texts and the report download. Distances are summed per day for each divider, and
 * over all results for the header, once in total and once for business trips only.
 */
package com.fenverex.timr.reports;

import android.app.Activity;
import android.content.Context;
import android.widget.ExpandableListAdapter;

import com.fenverex.timr.R;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.legacy.model.DriveLog;
import com.fenverex.timr.legacy.service.TimrApi;
import com.fenverex.timr.legacy.service.TimrJsonApi;
import com.fenverex.timr.util.TimeHelper;

import java.util.Calendar;
import java.util.List;

public class DriveLogReportFilterFragment extends ReportExpandableListFragment<DriveLog> {

    @Override
    protected Activity getDetailActivity() {
        return new DriveLogReportDetailActivity();
    }

    /**
     * Each list row is labelled with the name of the drive log's car.
     */
    private class DriveLogReportAdapter extends ReportExpandableListAdapter {
        @Override
        protected String getRecordedEntryText(DriveLog entry) {
            return entry.getCar().getName();
        }
    }

    @Override
    protected ExpandableListAdapter getListAdapter() {
        return new DriveLogReportAdapter();
    }

    @Override
    protected byte[] createReport(Context context) throws ConnectionException, JsonException {
        TimrApi api = new TimrJsonApi(context);
        // A new API client is built from the given context on each call; itemIds is inherited
        // state that holds the ids of the entries the report covers.
        return api.getDriveLogReport(itemIds);
    }

    @Override
    protected String getDividerText(Calendar day, List<DriveLog> groupedDrivelogs) {
        // Example: a day with trips of 12 and 30 gets a divider made of the formatted date, the
        // sum label and 42, in that order.
        return TimeHelper.formatDateString(day, getActivity()) + " (" + getString(R.string.sum_distance) + " " + TimeHelper.formatLong(sumUpDistances(groupedDrivelogs, false)) + ")";
    }

    @Override
    protected String getHeaderText() {
        StringBuilder builder = new StringBuilder();

        builder.append(getString(R.string.sum_distance)).append(" ");
        // The header builds two sums over results: the total first, then the business-only sum in
        // parentheses.
        builder.append(TimeHelper.formatLong(sumUpDistances(results,false)));
        builder.append(" (").append(getString(R.string.sum_only_business)).append(" ");
        builder.append(TimeHelper.formatLong(sumUpDistances(results,true))).append(")");

        return builder.toString();
    }

    /**
     * When justCountBusiness is false every entry counts; when it is true only business entries
     * count. Example: trips of 10 (business) and 5 (private) give 15 or 10. An empty list gives 0.
     */
    protected long sumUpDistances(List<DriveLog> recordedEntries, boolean justCountBusiness) {
        long sum = 0L;

        for (DriveLog recordedEntry : recordedEntries) {
            if (recordedEntry.isBusiness() || !justCountBusiness)
                sum += recordedEntry.getDistance();
        }

        return sum;
    }
}
