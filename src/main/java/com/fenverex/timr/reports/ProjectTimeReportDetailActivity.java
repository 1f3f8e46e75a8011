/*
 * Shows one project time entry on the shared report detail screen, filling the bound views from
 * the selected entry and mapping its status to a localized label. Parts with no content are
 * hidden: the task path view goes away when the path is null or whitespace, and so do the notes
 * header and container when the description is.
 */
package com.fenverex.timr.reports;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenverex.timr.R;
import com.fenverex.timr.legacy.model.ProjectTime;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrUtils;

public class ProjectTimeReportDetailActivity extends ReportDetailActivity<ProjectTime> {

    @BindView(R.id.billable)
    TextView billable;

    @BindView(R.id.pause)
    TextView pause;

    @BindView(R.id.notes)
    TextView notes;

    @BindView(R.id.breadcrumbs)
    TextView breadcrumbs;

    @BindView(R.id.task)
    TextView task;

    @Override
    protected void initViews() {
        super.initViews();

        billable.setText(selectedEntry.isBillable() ? getString(R.string.yes) : getString(R.string.no));
        // The break time is multiplied by 60,000, so it is read as minutes and passed on in
        // milliseconds; a 30-minute break becomes 1,800,000 ms.
        pause.setText(TimeHelper.formatDuration(selectedEntry.getBreakTime() * 60_000));
        notes.setText(selectedEntry.getDescription());
        task.setText(selectedEntry.getTask().getName());

        // When the task path is blank the breadcrumbs view is removed from the layout, so it takes
        // no space.
        if (TimrUtils.isNullOrWhitespace(selectedEntry.getTask().getTaskPath()))
            breadcrumbs.setVisibility(View.GONE);
        else
            breadcrumbs.setText(selectedEntry.getTask().getTaskPath());

        if (TimrUtils.isNullOrWhitespace(selectedEntry.getDescription())) {
            // The notes container and header are not bound fields, so they are looked up here by
            // id in the activity's views.
            View notesContainer = ButterKnife.findById(this, R.id.notes_container);
            View notesHeader = ButterKnife.findById(this, R.id.notes_header);

            notesContainer.setVisibility(View.GONE);
            notesHeader.setVisibility(View.GONE);
        }
        else
            notes.setText(selectedEntry.getDescription());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.project_time_report_detail;
    }

    @Override
    protected String getStatusText() {
        String statusText = null;

        // Each of the four statuses has its own localized label; any other value makes the method
        // return null.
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
