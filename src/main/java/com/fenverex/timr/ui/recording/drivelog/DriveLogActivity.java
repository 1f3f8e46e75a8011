/*
 * Hosts the drive log screens in one fragment container under a toolbar with an up button. On
 * creation it shows an error dialog when drive log recording is not allowed. On first creation it
 * then shows the start fragment if no drive log is running, or the running fragment otherwise.
 * Every fragment is added through showFragment under the tag "fragment", which onResume relies on
 * to report the visible screen to analytics.
 */
package com.fenverex.timr.ui.recording.drivelog;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.DaggerTimrBaseActivity;
import com.fenverex.timr.databinding.ContainerFragmentToolbarBinding;
import com.fenverex.timr.extensions.view.ViewExKt;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DriveLogRecordingNotAllowed;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimrErrorDialogBuilder;

import javax.inject.Inject;

public class DriveLogActivity extends DaggerTimrBaseActivity {

    private ContainerFragmentToolbarBinding binding;

    @Inject
    DriveLogService driveLogService;

    @Inject
    Preferences preferences;

    @Inject
    AnalyticsService analyticsService;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContainerFragmentToolbarBinding.inflate(getLayoutInflater());

        ViewExKt.consumeTopInsets(getWindow().getDecorView());

        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The dialog is only a warning: setup continues and a fragment is still shown afterwards.
        if (!driveLogService.isDriveLogRecordingAllowed()) {
            new TimrErrorDialogBuilder(this)
                    .getMobileRecordingNotAllowedDialog(this, DriveLogRecordingNotAllowed.INSTANCE)
                    .show();
        }

        // After recreation the fragment manager restores the previous fragment by itself, so
        // adding one here again would put a second fragment in the container.
        if (savedInstanceState == null) {
            if (driveLogService.getRunningDriveLog() == null) {
                showFragment(new DriveLogStartFragment());
            } else {
                showFragment(new DriveLogRunningFragment());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the simple class name of the fragment found under the shared tag, for example
        // DriveLogRunningFragment while a log is running.
        analyticsService.setScreen(this, getSupportFragmentManager().findFragmentByTag("fragment").getClass().getSimpleName());
    }

    protected void showFragment(final Fragment fragment) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held, so only one fragment carries the
        // tag at a time.
        transaction.replace(R.id.fragment_container, fragment, "fragment");
        transaction.commit();
    }
}
