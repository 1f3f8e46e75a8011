/*
 * Provides the drive log version of the report search form. Besides the inherited controls it
 * fills the car spinner from the local database and a business spinner from a string array, and
 * turns the selections into a DriveLogCriteria. The base fragment uses the hooks here to build the
 * criteria, run the filter through the API, name the filter activity and show a message when no
 * cars are stored.
 */
package com.fenverex.timr.reports;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.BindView;

import com.fenverex.timr.R;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.json.model.Car;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.legacy.model.DriveLog;
import com.fenverex.timr.legacy.model.DriveLogCriteria;
import com.fenverex.timr.legacy.model.DriveLogStatus;
import com.fenverex.timr.legacy.service.TimrApi;
import com.fenverex.timr.legacy.service.TimrJsonApi;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.CarAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DriveLogReportFragment extends ReportFragment<DriveLogCriteria,DriveLog> {

    @BindView(R.id.spinner_business)
    Spinner spinnerBusiness;

    @Override
    protected Class<?> getReportFilterActivity() {
        return DriveLogReportFilterActivity.class;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The business items come from a string array, and their order matters because isBusiness
        // reads only the selected position.
        ArrayAdapter<CharSequence> businessAdapter = ArrayAdapter.createFromResource(getActivity(),R.array.drivelog_business,R.layout.spinner_item);
        spinnerBusiness.setAdapter(businessAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drive_log_report, container, false);
    }

    @Override
    protected int getStatusItemsResource() {
        return R.array.drive_log_statuses;
    }

    @Override
    protected SpinnerAdapter getSpinnerAdapter() {
        List<Car> spinnerItems = DatabaseManager.getInstance(getActivity()).getAllCars();
        // An "all" entry with ALL_ITEMS_ID is put first only when there are at least two cars;
        // with one car that car is the only choice. The list returned by getAllCars must allow
        // add, because the entry is inserted into it directly.
        if (spinnerItems.size() > 1) {
            Car allItemsEntry = new Car();
            allItemsEntry.setId(ALL_ITEMS_ID);
            allItemsEntry.setName(getResources().getString(R.string.reports_all));
            spinnerItems.add(0, allItemsEntry);
        }
        return new CarAdapter(getActivity(), spinnerItems);
    }

    @Override
    protected DriveLogCriteria getEmptyCriteria() {
        return new DriveLogCriteria();
    }

    @Override
    protected DriveLogCriteria createCriteria() {
        DriveLogCriteria result  = super.createCriteria();

        result.setStatuses(createStatusList());

        // spinnerItems here is the inherited car spinner, not the local list of the same name
        // above. A car filter is set only when the selected id is greater than ALL_ITEMS_ID, so
        // choosing "all" leaves the cars unset; the selected car is copied into a legacy Car that
        // holds just its id.
        Car car = (Car)spinnerItems.getSelectedItem();
        if (car.getId() > ALL_ITEMS_ID) {
            com.fenverex.timr.legacy.model.Car carLegacy = new com.fenverex.timr.legacy.model.Car();
            carLegacy.setId(car.getId());
            result.setCars(Collections.singletonList(carLegacy));
        }

        result.setBusiness(isBusiness());

        return result;
    }

    private List<DriveLogStatus> createStatusList() {
        List<DriveLogStatus> result = new ArrayList<>();

        // Positions 0 to 3 of the status multi-select map to the four statuses in this fixed
        // order, so the drive_log_statuses array needs at least four entries in the same order.
        // Selecting nothing gives an empty list.
        boolean[] statuses = spinnerStatuses.getSelected();

        if (statuses[0])
            result.add(DriveLogStatus.CHANGEABLE);

        if (statuses[1])
            result.add(DriveLogStatus.LOCKED);

        if (statuses[2])
            result.add(DriveLogStatus.CLEARED);

        if (statuses[3])
            result.add(DriveLogStatus.CLOSED);

        return result;
    }

    private Boolean isBusiness() {
        Boolean result;

        // Position 1 means business only and position 2 means private only; any other position,
        // such as 0, gives null, which is why the method returns a boxed Boolean.
        switch(spinnerBusiness.getSelectedItemPosition()) {
            case 1:
                result = true;
                break;
            case 2:
                result = false;
                break;
            default:
                result = null;
        }

        return result;
    }

    @Override
    protected List<DriveLog> filterRecords(Context context, DriveLogCriteria criteria) throws ConnectionException, JsonException {
        TimrApi api = new TimrJsonApi(context);
        // This is a network call made with the given context; ConnectionException and
        // JsonException pass on to the caller.
        return api.filterDriveLogs(criteria);
    }

    @Override
    protected boolean noRecordingItemsAvailable() {
        // True when no cars are stored locally; getNoItemsDialogText supplies the message for that
        // case, formatted with the timr URL.
        return DatabaseManager.getInstance(getActivity()).isCarListEmpty();
    }

    @Override
    protected String getNoItemsDialogText() {
        return getString(R.string.no_car_available, getTimrUrl());
    }
}
