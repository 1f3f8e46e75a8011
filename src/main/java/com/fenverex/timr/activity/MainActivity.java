package com.fenverex.timr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenverex.timr.R;
import com.fenverex.timr.diagnostics.Log;
import com.fenverex.timr.interfaces.RefreshCallback;
import com.fenverex.timr.sql.DatabaseHelper;
import com.fenverex.timr.syncservice.FullRefresh;
import com.fenverex.timr.syncservice.SyncIntentService;
import com.fenverex.timr.syncservice.SyncOptions;
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity;
import com.fenverex.timr.util.TimrSettings;

/**
 * Main entry of the app. Decides if we navigate to the setup wizard, the start screen (initial sync
 * not done yet) or home screen.
 *
 */
public class MainActivity extends TimrBaseActivity implements RefreshCallback {

    @BindView(R.id.progress_animation)
    View progressView;
    @BindView(R.id.error_message_layout)
    View errorView;

    boolean migration = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The layout and view bindings are rebuilt on every resume, and bind must follow
        // setContentView so the bound views exist.
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        // This is an assignment, not a comparison. The flag is kept so postExecute knows whether
        // to finish the migration.
        if (migration = TimrSettings.isMigrationFromLegacyTimr(this)) {
            new FullRefresh(this, this).execute();
        } else if (!TimrSettings.isSetupWizardCompleted(this)) {
            /* check if the setup wizard has run before */
            startActivity(SetupWizardActivity.class);
        } else if (!TimrSettings.isInitialSyncDone(this)) {
            /* the setup wizard has run but the initial sync is not done yet */
            startActivity(StartActivity.class);
        } else if (dbUpdated()) {
            /* db version is newer than the stored one, full sync is necessary */
            new FullRefresh(this, this).execute();
        } else {
            /* if everything is okay, navigate to the home page and start sync service */
            Log.getLogger().info("start sync service");
            // The sync option travels as an enum ordinal, so reordering SyncOptions changes what
            // the service receives.
            startService(new Intent(this, SyncIntentService.class).putExtra("SyncOptions", SyncOptions.REFRESH_NEEDED.ordinal()));
            startActivity(HomeActivity.class);
        }
    }

    /**
     * Retry runs the same full refresh again, showing progress in place of the error view.
     */
    @OnClick(R.id.button_retry)
    void onRetryClick() {
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        new FullRefresh(this, this).execute();
    }

    @Override
    public void preExecute() {
    }

    @Override
    public void postExecute(Integer responseCode) {
        // Only 0 counts as success. Any other code leaves this activity open with the error view
        // and retry button.
        if (responseCode == 0) {
            if (migration) {
                // The migration is marked finished only after a successful refresh, so a failed
                // one starts over on the next resume.
                TimrSettings.finishMigrationFromLegacyTimr(this);
            }
            startActivity(HomeActivity.class);
        } else {
            progressView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private boolean dbUpdated() {
        // A full refresh runs only when the helper's version is strictly greater than the stored
        // one. Equal versions skip it.
        return DatabaseHelper.getInstance(this).getDatabaseVersion() > TimrSettings.getDatabaseVersion(this);
    }

    private void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
        // Finishing here keeps this routing screen off the back stack.
        finish();
    }
}
