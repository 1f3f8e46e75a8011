/*
 * Result list for a work time report filter that groups entries under date dividers carrying each
 * day's total and shows an overall total in the header. It gives the base expandable list fragment
 * the detail screen and an adapter that labels each entry by its work time type name. It also
 * downloads a report through TimrJsonApi for the selected item ids.
 */
package com.fenverex.timr.reports;

import android.app.Activity;
import android.content.Context;
import android.widget.ExpandableListAdapter;

import com.fenverex.timr.R;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.legacy.model.WorkTime;
import com.fenverex.timr.legacy.service.TimrApi;
import com.fenverex.timr.legacy.service.TimrJsonApi;
import com.fenverex.timr.util.TimeHelper;

import java.util.Calendar;
import java.util.List;

/**
 * Fragment to show working time report filter results.
 * 
 */
public class WorkingTimeReportFilterFragment extends ReportExpandableListFragment<WorkTime> {
    
    @Override
    protected Activity getDetailActivity() {
      return new WorkingTimeReportDetailActivity();
    }

    @Override
    protected ExpandableListAdapter getListAdapter() {
      return new WorkingTimeReportAdapter();
    }
    
    protected byte[] createReport(Context context) throws ConnectionException, JsonException {
      TimrApi timrApi = new TimrJsonApi(context);
      // Returns the report as raw bytes for the ids in itemIds; connection and JSON failures
      // propagate to the caller.
      return timrApi.getWorkTimeReport(itemIds);
    }
    
    protected String getDividerText(Calendar date, List<WorkTime> items) {
      // Puts the formatted date first, then the localized sum label and that day's summed duration
      // in parentheses.
      return  TimeHelper.formatDateString(date, getActivity()) + " (" + getString(R.string.sum) + " " +
                      TimeHelper.formatDuration(sumUpTimes(items)) + ")";
    }
    
    protected String getHeaderText() {
      StringBuilder sb = new StringBuilder();
      sb.append(getString(R.string.sum)).append(" ");
      // Totals every entry in results, not just one day's group.
      sb.append(TimeHelper.formatDuration(sumUpTimes(results)));
      
      return sb.toString();
    }
    
    private class WorkingTimeReportAdapter extends ReportExpandableListFragment<WorkTime>.ReportExpandableListAdapter {
    	
    	protected String getRecordedEntryText(WorkTime workTime) {
    		return workTime.getWorkTimeType().getName();
    	}
    }
}
