/*
 * Supplies the drive log list fragment to the shared report filter screen.
 */
package com.fenverex.timr.reports;

public class DriveLogReportFilterActivity extends ReportFilterActivity {

    @Override
    protected ReportExpandableListFragment getFragment() {
        return new DriveLogReportFilterFragment();
    }
}
