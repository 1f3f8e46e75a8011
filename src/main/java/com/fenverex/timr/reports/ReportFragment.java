/*
 * Base filter screen for reports, covering users, time span, date range, statuses and an item
 * spinner whose adapter comes from the subclass. Views are bound in onActivityCreated. Choosing a
 * time span fills both date buttons, and editing a date switches the span to "any range". The
 * filter menu action builds criteria with createCriteria, which subclasses extend, and runs
 * FilterRecordings in the background. On success it starts the subclass's filter activity with the
 * results; on failure it shows a dialog for the response code. A progress dialog covers the
 * request and is shown again if the fragment re-attaches while the task is still running.
 */
package com.fenverex.timr.reports;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.fenverex.timr.R;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.fragment.ProgressDialogFragment;
import com.fenverex.timr.fragment.ValidationDialogFragment;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.json.model.User;
import com.fenverex.timr.legacy.model.BaseCriteria;
import com.fenverex.timr.legacy.model.RecordedEntry;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.util.TimrUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public abstract class ReportFragment<T extends BaseCriteria, S extends RecordedEntry> extends ProgressDialogFragment implements TimrDateTimeButton.OnDateChangedListener {

  /**
   * Id of the placeholder "all" entry in the item spinner. Subclasses compare against it to skip
   * the item filter.
   */
  public static final Long ALL_ITEMS_ID = 0L;

  @BindView(R.id.spinner_items) protected Spinner spinnerItems;
  @BindView(R.id.spinner_time_span) protected Spinner spinnerTimeSpan;
  @BindView(R.id.button_date_from) protected TimrDateTimeButton buttonDateFrom;
  @BindView(R.id.button_date_to) protected TimrDateTimeButton buttonDateTo;
  @BindView(R.id.spinner_statuses) protected MultiSpinner spinnerStatuses;
  @BindView(R.id.spinner_select_users) protected UserSelectSpinner spinnerSelectUsers;

  protected SpinnerAdapter spinnerAdapter;

  /**
   * Kept so that onAttach can tell whether a request is still running. onPostExecute clears it.
   */
  private FilterRecordings asyncTask;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);

    // Keeps an existing adapter. Subclasses can rely on spinnerAdapter being set once their own
    // onCreate has called super.
    if (spinnerAdapter == null) {
      spinnerAdapter = getSpinnerAdapter();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    buttonDateFrom.addOnDateChangedListener(this);
    buttonDateTo.addOnDateChangedListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();

    buttonDateFrom.removeDateChangedListener(this);
    buttonDateTo.removeDateChangedListener(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Shows the progress dialog again when the fragment re-attaches while a request is still in
    // flight.
    if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
      showDialog();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    initViews();

    if (noRecordingItemsAvailable()) {
      ValidationDialogFragment dialog = ValidationDialogFragment.newInstance(23, getNoItemsDialogText());
      dialog.show(getActivity().getFragmentManager(), "dialog");
    }
  }

  protected void initViews() {
    ButterKnife.bind(this, getView());

    spinnerTimeSpan.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.report_time_span, R.layout.spinner_item));

    buttonDateFrom.hideTimeButton();
    buttonDateTo.hideTimeButton();

    // Names are added in getAllUsers order. addUserIdsToCriteria maps checked indices back to
    // users through the same list, so the two must stay in the same order.
    List<String> userNames = new ArrayList<>();
    for (User user : DatabaseManager.getInstance(getActivity()).getAllUsers()) {
      userNames.add(user.getFullname());
    }
    spinnerSelectUsers.setItems(userNames, getString(R.string.all));

    spinnerItems.setAdapter(spinnerAdapter);

    List<String> statuses = new ArrayList<>();
    // Status labels come from the subclass's array resource, and the checked flags that subclasses
    // read later follow this order.
    java.util.Collections.addAll(statuses, getResources().getStringArray(getStatusItemsResource()));
    spinnerStatuses.setItems(statuses, getString(R.string.all));
  }

  @SuppressWarnings("unused")
  @OnItemSelected(R.id.spinner_time_span)
  void onTimeSpanSelected(int position) {
    switch(position) {
      // today
      case 0:
        buttonDateFrom.setDate(Calendar.getInstance(), false);
        buttonDateTo.setDate(Calendar.getInstance(), false);
        break;
      // this week
      case 1:
        // Weeks run Monday to Sunday. Sunday goes back 6 days; other days step back once for each
        // day after Monday. For example, Wednesday (4) loops for i = 4 and i = 3, giving -2, and
        // the range ends 4 days ahead on Sunday.
        int currentDayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        int daysToGoBack = 0;

        if (currentDayOfWeek == Calendar.SUNDAY) {
          daysToGoBack = -6;
        } else {
          for (int i = currentDayOfWeek; i > Calendar.MONDAY; i--) {
            daysToGoBack--;
          }
        }

        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_YEAR, daysToGoBack);
        buttonDateFrom.setDate(from, false);

        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_YEAR, daysToGoBack + 6);
        buttonDateTo.setDate(to, false);

        break;
      // this month
      case 2:
        Calendar firstDayOfMonth = Calendar.getInstance();
        // The range covers the whole current month, using the calendar's actual first and last
        // day, for example 28 or 29 for February.
        firstDayOfMonth.set(Calendar.DAY_OF_MONTH, firstDayOfMonth.getActualMinimum(Calendar.DAY_OF_MONTH));
        buttonDateFrom.setDate(firstDayOfMonth, false);

        Calendar lastDayOfMonth = Calendar.getInstance();
        lastDayOfMonth.set(Calendar.DAY_OF_MONTH, lastDayOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        buttonDateTo.setDate(lastDayOfMonth, false);

        break;
      // any range
      default:
        break;

    }
  }


  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.report_filter_action, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;

    switch (item.getItemId()) {
      case android.R.id.home: {
        getActivity().finish();
        result = true;
        break;
      }
      case R.id.menu_filter: {
        if (TimrUtils.isNetworkAvailable(getActivity())) {
          // Without a network connection nothing happens and no message is shown, but the item
          // still counts as handled.
          asyncTask = new FilterRecordings(getActivity(), createCriteria());
          asyncTask.execute();
        }
        result = true;
        break;
      }
      default: {
        result = super.onOptionsItemSelected(item);
      }
    }

    return result;
  }

  @Override
  public void onDateChanged(Calendar calendar) {
    // Position 3 is the "any range" entry, which is the default case in onTimeSpanSelected and
    // leaves the dates as edited.
    spinnerTimeSpan.setSelection(3);
  }

  public void addUserIdsToCriteria(BaseCriteria criteria) {
    boolean[] checked = spinnerSelectUsers.getSelected();
    List<User> reportUsers = DatabaseManager.getInstance(getActivity()).getAllUsers();

    // Index i of the checked flags is the same index in the user list. If no user is checked, no
    // user ids are added.
    for (int i = 0; i < checked.length; i++) {
      if (checked[i]) {
        User u = new User();
        u.setId(reportUsers.get(i).getId());
        criteria.getUsers().add(u);
      }
    }
  }

  /**
   * Fills in user ids and the date range. Subclasses call this first and then add their own
   * fields.
   */
  protected T createCriteria() {
    T criteria = getEmptyCriteria();
    addUserIdsToCriteria(criteria);
    // The time buttons are hidden, so the time of day is whatever the date buttons' calendars
    // hold.
    criteria.setStartTime(buttonDateFrom.getCalendar().getTime());
    criteria.setEndTime(buttonDateTo.getCalendar().getTime());

    return criteria;
  }

  protected abstract Class<?> getReportFilterActivity();

  protected abstract T getEmptyCriteria();

  protected abstract SpinnerAdapter getSpinnerAdapter();

  protected abstract int getStatusItemsResource();

  protected abstract boolean noRecordingItemsAvailable();

  protected abstract String getNoItemsDialogText();

  protected abstract List<S> filterRecords(Context context, T baseCriteria) throws ConnectionException, JsonException;

  private class FilterRecordings extends AsyncTask<Void, Integer, List<S>> {

    private final T baseCriteria;
    private Context context;
    private int responseCode;

    public FilterRecordings(Context context, T baseCriteria) {
      this.baseCriteria = baseCriteria;
      this.context = context;
    }

    @Override
    protected void onPreExecute() {
      showDialog();
    }

    @Override
    protected List<S> doInBackground(Void... params) {
      // On an exception this empty list is returned, and responseCode is set so that showResults
      // shows an error instead of results.
      List<S> results = new ArrayList<>();

      try {
        results = filterRecords(context, baseCriteria);
      } catch (ConnectionException e) {
        responseCode = e.getErrorCode();
      } catch (JsonException e) {
        // JSON failures are mapped to 501, so that the response-code dialog handles them like a
        // server error.
        responseCode = 501;
      }

      return results;
    }

    @Override
    protected void onPostExecute(List<S> results) {
      dismissDialog();
      // Cleared before showing results, so a later onAttach does not show the progress dialog
      // again.
      asyncTask = null;
      showResults(results);
    }

    private void showResults(List<S> results) {
      // Skips everything once the fragment is detached, since getActivity would no longer give an
      // activity to show a dialog or start an Intent from.
      if (isAdded()) {
        dismissDialog();

        // responseCode stays at its default of 0 on success, so any positive value means failure.
        if (responseCode > 0) {
          TimrUtils.getDialogBuilderForResponseCode(responseCode, getActivity()).create().show();
        } else {
          Intent intent = new Intent(getActivity(), getReportFilterActivity());
          intent.putParcelableArrayListExtra("results", new ArrayList<>(results));
          startActivity(intent);
        }
      }
    }

  }

}
