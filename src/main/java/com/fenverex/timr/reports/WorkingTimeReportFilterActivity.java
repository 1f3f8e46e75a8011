package com.fenverex.timr.reports;

/**
 * Report filter for working time reports.
 * 
 */
public class WorkingTimeReportFilterActivity extends ReportFilterActivity {

    @Override
    protected ReportExpandableListFragment getFragment() {
        return new WorkingTimeReportFilterFragment();
    }
}
