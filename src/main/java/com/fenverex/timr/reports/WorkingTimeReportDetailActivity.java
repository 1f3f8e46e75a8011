/*
 * Detail screen for one work time entry that fills in the type, break and notes on top of the
 * views the base report detail screen fills. Entries whose edit unit is not minutes are treated as
 * day-based. For those, initViews hides the break and end-time rows, formatDate shows only the
 * date, and formatDuration reports a count of days. Minute-based entries use the base formatting.
 */
package com.fenverex.timr.reports;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenverex.timr.R;
import com.fenverex.timr.json.model.DurationUnit;
import com.fenverex.timr.legacy.model.WorkTime;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrUtils;

import java.util.Date;

/**
 * Activity to show detail information for a working time report.
 * 
 */
public class WorkingTimeReportDetailActivity extends ReportDetailActivity<WorkTime> {
    @BindView(R.id.working_time_type)
    TextView workingTimeType;
    
    @BindView(R.id.pause)
    TextView pause;
    
    @BindView(R.id.notes)
    TextView notes;
    
    @Override
	protected void initViews() {
    	super.initViews();
    	
    	workingTimeType.setText(selectedEntry.getWorkTimeType().getName());

		// A null edit unit also takes the day-based branch, because equals is called on the
		// MINUTES constant.
		if (!DurationUnit.MINUTES.equals(selectedEntry.getEditUnit())) {
			ButterKnife.findById(this, R.id.divider_pause).setVisibility(View.GONE);
			ButterKnife.findById(this, R.id.container_pause).setVisibility(View.GONE);
			ButterKnife.findById(this, R.id.divider_end_time).setVisibility(View.GONE);
			ButterKnife.findById(this, R.id.container_end_time).setVisibility(View.GONE);
		} else {
    		// The break value is treated as minutes, and multiplying by 60000 turns it into the
    		// milliseconds passed to formatDuration: 30 becomes 1800000.
    		long breakTime = selectedEntry.getBreakTime() * 60000;
			pause.setText(TimeHelper.formatDuration(breakTime));
    	}
    	
    	// A description that TimrUtils.isNullOrWhitespace rejects hides both the notes header and
    	// the notes container instead of showing empty notes.
    	if (TimrUtils.isNullOrWhitespace(selectedEntry.getDescription())) {
    		ButterKnife.findById(this, R.id.notes_container).setVisibility(View.GONE);
    		ButterKnife.findById(this, R.id.notes_header).setVisibility(View.GONE);
    	} else {
    		notes.setText(selectedEntry.getDescription());
    	}
	}
    
    @Override
	protected String formatDate(Date date, String timezone) {
		if (!DurationUnit.MINUTES.equals(selectedEntry.getEditUnit())) {
			return TimeHelper.formatDateString(createCalendar(date, timezone), getApplicationContext());
    	} else {
    		return super.formatDate(date, timezone);
    	}
	}
    
    @Override
    protected String formatDuration() {
    	// Day-based entries show the whole-day count from getDurationDays rather than the span
    	// between start and end.
    	if (!DurationUnit.MINUTES.equals(selectedEntry.getEditUnit())) {
    		int durationDays = selectedEntry.getDurationDays();
        	return TimeHelper.formatDurationInDays(this, durationDays);
    	} else {
    		return super.formatDuration();
    	}
    }
    
    @Override
    protected String getStatusText() {
    	String statusString = null;
    	// Maps each of the three handled statuses to its localized label; any other value leaves
    	// the result null.
    	switch (selectedEntry.getStatus()) {
    	case CHANGEABLE: 
    		statusString = getString(R.string.changeable);
    		break;
    	case LOCKED: 
    		statusString = getString(R.string.locked);
    		break;
    	case CLOSED: 
			statusString = getString(R.string.closed);
			break;
    	}
    	
    	return statusString;
    }

	@Override
	protected int getLayoutResourceId() {
		return R.layout.working_time_report_detail;
	}
}
