/*
 * Displays one recorded entry, passed as a Parcelable under SELECTED_ENTRY_KEY in the launching
 * Intent. onCreate sets the layout, reads the entry, then calls initViews. initViews binds the
 * views and fills in the user name, start and end in each one's own time zone, the rounded net
 * duration, the status text and the changed flag. Subclasses supply the layout and status text and
 * can override initViews to show more fields.
 */
package com.fenverex.timr.reports;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.TimrBaseActivity;
import com.fenverex.timr.legacy.model.RecordedEntry;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.TimeHelper;

import java.util.Calendar;
import java.util.Date;

public abstract class ReportDetailActivity<T extends RecordedEntry> extends TimrBaseActivity {
  public static final String SELECTED_ENTRY_KEY = "results";

  @BindView(R.id.user) TextView user;
  @BindView(R.id.start) TextView start;
  @BindView(R.id.end) TextView end;
  @BindView(R.id.duration) TextView duration;
  @BindView(R.id.recording_status) TextView recordingStatus;
  @BindView(R.id.changed) TextView changed;
  protected T selectedEntry;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before initViews, because ButterKnife.bind looks the views up in it.
    setContentView(getLayoutResourceId());

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Assumes the Intent carries extras. The caller must put the entry under "results", the value
    // of SELECTED_ENTRY_KEY.
    selectedEntry = getIntent().getExtras().getParcelable(SELECTED_ENTRY_KEY);

    initViews();
  }

  protected void initViews() {
    ButterKnife.bind(this);

    // The full name comes from the local database by the entry's user id, not from the entry
    // itself.
    user.setText(DatabaseManager.getInstance(this).getUserById(selectedEntry.getUser().getId()).getFullname());
    start.setText(formatDate(selectedEntry.getStartTime(), selectedEntry.getStartTimeZone()));
    end.setText(formatDate(selectedEntry.getEndTime(), selectedEntry.getEndTimeZone()));
    duration.setText(formatDuration());
    recordingStatus.setText(getStatusText());
    changed.setText(selectedEntry.isChanged() ? getString(R.string.yes) : getString(R.string.no));
  }

  protected abstract int getLayoutResourceId();

  protected String formatDate(Date date, String timezone) {
    return TimeHelper.formatDateTime(createCalendar(date, timezone), getApplicationContext());
  }

  /**
   * setTime fixes the instant first. setTimeZone then keeps that instant and only shifts the
   * calendar fields, so the text shows the entry's local clock time.
   */
  protected Calendar createCalendar(Date date, String timezone) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.setTimeZone(TimeHelper.getTimezoneFromString(timezone));
    return calendar;
  }

  protected String formatDuration() {
    return TimeHelper.formatDuration(selectedEntry.getDurationNetRounded());
  }

  protected abstract String getStatusText();

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;

    switch (item.getItemId()) {
      case android.R.id.home: {
        // Up finishes the activity, returning to whatever screen launched it rather than to a
        // declared parent.
        finish();
        result = true;
        break;
      }
      default: {
        result = super.onOptionsItemSelected(item);
      }
    }

    return result;
  }

}
