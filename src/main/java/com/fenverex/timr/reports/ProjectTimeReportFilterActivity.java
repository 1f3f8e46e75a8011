/*
 * Supplies the project time list fragment to the shared report filter screen.
 */
package com.fenverex.timr.reports;

public class ProjectTimeReportFilterActivity extends ReportFilterActivity {

    @Override
    protected ReportExpandableListFragment getFragment() {
        return new ProjectTimeReportFilterFragment();
    }

}
