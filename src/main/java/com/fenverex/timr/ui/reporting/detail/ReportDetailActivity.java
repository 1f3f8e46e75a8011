/*
 * Shows one report record, read-only, in an activity with an up button. onCreate inflates the
 * layout chosen by the subclass, reads the record from the launching intent, then fills the six
 * shared text views. Subclasses supply the layout and the status text, and can override how dates
 * and durations are formatted. The user's full name is looked up through the injected database
 * manager, which must be set before onCreate reaches initViews.
 */
package com.fenverex.timr.ui.reporting.detail;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.DaggerTimrBaseActivity;
import com.fenverex.timr.api.model.Record;
import com.fenverex.timr.extensions.RecordKtKt;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.TimeHelper;

import java.util.Calendar;

public abstract class ReportDetailActivity<T extends Record> extends DaggerTimrBaseActivity {

    protected DatabaseManager databaseManager;

    /**
     * Set once in onCreate from the intent extra; every formatting method reads it, so none of
     * them may run before onCreate.
     */
    protected T selectedEntry;

    @BindView
    TextView user;
    @BindView
    TextView start;
    @BindView
    TextView end;
    @BindView
    TextView duration;
    @BindView
    TextView recordingStatus;
    @BindView
    TextView changed;

    protected abstract int getLayoutResourceId();

    protected abstract String getStatusText();

    protected String formatDate(final Calendar calendar) {
        return TimeHelper.formatDateTime(calendar, getApplicationContext());
    }

    protected String formatDuration() {
        // Uses the net rounded duration, which is converted to a long before formatting.
        return TimeHelper.formatDuration(selectedEntry.getDurationNetRounded().longValue());
    }

    protected void initViews() {
        // Binding must follow setContentView, because it resolves views from the layout inflated
        // there.
        ButterKnife.bind(this);
        // A user id missing from the local database would make getUserById fail, so the record's
        // user must already be stored locally.
        user.setText(databaseManager.getUserById(Long.valueOf(selectedEntry.getUser().getId())).getFullname());
        start.setText(formatDate(RecordKtKt.getStartTime(selectedEntry)));
        end.setText(formatDate(RecordKtKt.getEndTime(selectedEntry)));
        duration.setText(formatDuration());
        recordingStatus.setText(getStatusText());
        // The changed flag is shown as the localized yes or no string, not as true or false.
        changed.setText(getString((selectedEntry.getChanged() ? R.string.yes : R.string.no)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The launching intent must carry a Serializable record under the key "results". The
        // unchecked cast means a record of the wrong subtype fails only when a subclass uses it.
        selectedEntry = (T) getIntent().getExtras().getSerializable("results");
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and returns to whatever is below it on the
            // back stack.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
