/*
 * Filter form for work time reports that offers work time types and statuses as choices and turns
 * the picks into a WorkTimeCriteria. Matching entries are fetched through TimrJsonApi, and
 * WorkingTimeReportFilterActivity is named as the results activity. The work time types come from
 * the local database through DatabaseManager, with an 'all' entry put in front only when there is
 * more than one type. createCriteria starts from the base criteria and adds the status and type
 * limits read from the two spinners.
 */
package com.fenverex.timr.reports;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import com.fenverex.timr.R;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.json.model.WorkingTimeType;
import com.fenverex.timr.legacy.model.WorkTime;
import com.fenverex.timr.legacy.model.WorkTimeCriteria;
import com.fenverex.timr.legacy.model.WorkTimeStatus;
import com.fenverex.timr.legacy.model.WorkTimeType;
import com.fenverex.timr.legacy.service.TimrApi;
import com.fenverex.timr.legacy.service.TimrJsonApi;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.WorkingTimeTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment with working time report filter criteria.
 * 
 */
public class WorkingTimeReportFragment extends ReportFragment<WorkTimeCriteria, WorkTime> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// attachToRoot is false because the fragment host adds the returned view to the container
    	// itself.
    	return inflater.inflate(R.layout.working_time_report, container, false);
    }

    @Override
    protected Class<?> getReportFilterActivity() {
        return WorkingTimeReportFilterActivity.class;
    }

    @Override
    protected SpinnerAdapter getSpinnerAdapter() {
        List<WorkingTimeType> spinnerItems = DatabaseManager.getInstance(getActivity()).getAllWorkingTimeTypes();
        // With zero or one type no 'all' entry is added, so the spinner holds only the stored
        // types.
        if (spinnerItems.size() > 1) {
        	WorkingTimeType workingTimeAll = new WorkingTimeType();
        	// ALL_ITEMS_ID marks this entry so that createCriteria can tell it apart from real
        	// type ids.
        	workingTimeAll.setId(ALL_ITEMS_ID);
			workingTimeAll.setName(getResources().getString(R.string.reports_all));
			// Index 0 makes 'all' the first choice in the spinner.
			spinnerItems.add(0, workingTimeAll);
        }
        
        return new WorkingTimeTypeAdapter(getActivity(), spinnerItems);
    }

    @Override
    protected int getStatusItemsResource() {
        return R.array.work_time_statuses;
    }

    @Override
    protected WorkTimeCriteria createCriteria() {
        WorkTimeCriteria workTimeCriteria = super.createCriteria();
      
        // Statuses are always set, and become an empty list when no status is ticked.
        workTimeCriteria.setStatuses(createStatusList());
        
        WorkingTimeType workingTimeType = (WorkingTimeType)spinnerItems.getSelectedItem();
        // Only ids above ALL_ITEMS_ID limit the query to a single type; picking the 'all' entry
        // leaves the criteria's work time types untouched.
        if (workingTimeType.getId() > ALL_ITEMS_ID) {
			WorkTimeType wtt = new WorkTimeType();
			wtt.setId(workingTimeType.getId());
        	workTimeCriteria.setWorkTimeTypes(Collections.singletonList(wtt));
		} 
       
        return workTimeCriteria;
    }

    private List<WorkTimeStatus> createStatusList() {
        List<WorkTimeStatus> workTimeStatusList = new ArrayList<>();
        
        // Positions are mapped as 0 changeable, 1 locked and 2 closed, so the status array
        // resource must list them in that order and have at least three entries.
        boolean[] isSelected = spinnerStatuses.getSelected();
        if (isSelected[0]) {
        	workTimeStatusList.add(WorkTimeStatus.CHANGEABLE);
        }
        if (isSelected[1]) {
	        workTimeStatusList.add(WorkTimeStatus.LOCKED);
        }
        if (isSelected[2]) {
	        workTimeStatusList.add(WorkTimeStatus.CLOSED);
        }
        
        return workTimeStatusList;
    }

    @Override
	protected WorkTimeCriteria getEmptyCriteria() {
		return new WorkTimeCriteria();
	}

	@Override
    protected List<WorkTime> filterRecords(Context context, WorkTimeCriteria workTimeCriteria) throws ConnectionException, JsonException {
        TimrApi timrApi = new TimrJsonApi(context);
        // Connection and JSON errors from the request propagate to the caller.
        return timrApi.filterWorkTimes(workTimeCriteria);
    }

    @Override
    protected boolean noRecordingItemsAvailable() {
        // True when no work time type is stored locally, so there is nothing to pick in the type
        // spinner.
        return DatabaseManager.getInstance(getActivity()).isWorkingTimeTypeListEmpty();
    }

    @Override
    protected String getNoItemsDialogText() {
        // getTimrUrl fills the format placeholder in the message string.
        return getString(R.string.no_working_time_type_available, getTimrUrl());
    }
}
