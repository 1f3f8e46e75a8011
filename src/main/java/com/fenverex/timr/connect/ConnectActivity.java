/*
 * Hosts the sign-in flow. onCreate adds the start fragment once, may show a dialog for an
 * unauthorized response, and takes a snapshot of host, identifier and username from settings. Back
 * or Up pops fragments from the back stack before the activity closes with RESULT_CANCELED.
 * userLoggedInBefore compares that snapshot with the settings after later fragments may have
 * changed them.
 */
package com.fenverex.timr.connect;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.DaggerTimrBaseActivity;
import com.fenverex.timr.util.AnalyticsService;
import com.fenverex.timr.util.TimrSettings;
import com.fenverex.timr.util.TimrUtils;

import java.net.HttpURLConnection;

public class ConnectActivity extends DaggerTimrBaseActivity {

    // old values from preferences
    private String oldHost;
    /**
     * Captured in onCreate, so userLoggedInBefore gives a valid answer only after that.
     */
    private String oldIdentifier;
    private String oldUsername;

    AnalyticsService analyticsService;

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // Reached only when the back stack is empty, which tells the caller the connect flow
            // was abandoned.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().w(false);

        // The tag lookup stops a recreated activity from adding a second start fragment, because
        // the fragment manager restores the first one itself.
        if (getSupportFragmentManager().findFragmentByTag("start") == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, new StartConnectFragment(), "start");
            transaction.commit();
        }

        // Set by the code that launched this screen after a rejected login; it shows the dialog
        // for HTTP 401.
        if (getIntent().getBooleanExtra("authenticationFailure", false)) {
            showSomethingWrongDialog(HttpURLConnection.HTTP_UNAUTHORIZED);
        }

        oldHost = TimrSettings.getHost(this);
        oldIdentifier = TimrSettings.getIdentifier(this);
        oldUsername = TimrSettings.getUsername(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Don't send screen if current screen is not shown. That should only
        // occur when a sub-fragment of the connect activity is opened
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            analyticsService.setScreen(this, StartConnectFragment.class.getSimpleName());
        }
    }

    public void showSomethingWrongDialog(int responseCode) {
        AlertDialog.Builder dialogBuilder = TimrUtils.getDialogBuilderForResponseCode(responseCode, this);
        // Skips the dialog while the activity is finishing, when it has no window to attach to.
        if (!isFinishing()) {
            dialogBuilder.create().show();
        }
    }

    public boolean userLoggedInBefore() {
        // All three comparisons ignore case; for example, a host that differs from the snapshot
        // only in letter case still counts as the same login.
        boolean hostSame = oldHost.equalsIgnoreCase(TimrSettings.getHost(this));
        boolean identifierSame = oldIdentifier.equalsIgnoreCase(TimrSettings.getIdentifier(this));
        boolean usernameSame = oldUsername.equalsIgnoreCase(TimrSettings.getUsername(this));
        return hostSame && identifierSame && usernameSame;
    }
}
