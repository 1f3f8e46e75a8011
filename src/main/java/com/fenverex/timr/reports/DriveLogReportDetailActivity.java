/*
 * Shows one drive log entry on the shared report detail screen. The base detail activity provides
 * the selected entry, the layout id hook and the status text hook, and this subclass fills its
 * bound text views from that entry and maps the entry's status to a localized label.
 */
package com.fenverex.timr.reports;

import android.widget.TextView;

import butterknife.BindView;

import com.fenverex.timr.R;
import com.fenverex.timr.legacy.model.DriveLog;

public class DriveLogReportDetailActivity extends ReportDetailActivity<DriveLog> {

    @BindView(R.id.business)
    TextView business;

    @BindView(R.id.route)
    TextView route;

    @BindView(R.id.purpose)
    TextView purpose;

    @BindView(R.id.visited)
    TextView visited;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.start_mileage)
    TextView startMileage;

    @BindView(R.id.end_mileage)
    TextView endMileage;

    @BindView(R.id.car)
    TextView car;

    @Override
    protected void initViews() {
        super.initViews();

        car.setText(selectedEntry.getCar().getName());
        route.setText(selectedEntry.getRoute());
        purpose.setText(selectedEntry.getPurpose());
        visited.setText(selectedEntry.getVisited());
        // Numbers are turned into plain text with String.valueOf, so a distance of 42 shows as
        // "42" with no unit or digit grouping.
        distance.setText(String.valueOf(selectedEntry.getDistance()));
        // The business flag is shown as the localized yes or no string, not as true or false.
        business.setText(selectedEntry.isBusiness() ? getString(R.string.yes) : getString(R.string.no));
        startMileage.setText(String.valueOf(selectedEntry.getStartMileage()));
        endMileage.setText(String.valueOf(selectedEntry.getEndMileage()));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.drivelog_report_detail;
    }

    @Override
    protected String getStatusText() {
        String statusText = null;

        // Each of the four statuses has its own localized label; any other value leaves statusText
        // null, and null is then what the method returns.
        switch (selectedEntry.getStatus()) {
            case CHANGEABLE:
                statusText = getString(R.string.changeable);
                break;
            case LOCKED:
                statusText = getString(R.string.locked);
                break;
            case CLEARED:
                statusText = getString(R.string.cleared);
                break;
            case CLOSED:
                statusText = getString(R.string.closed);
                break;
        }

        return statusText;
    }
}
