/*
 * Runs one diagnostics action, chosen by the host of the launching intent's data URI, and then
 * finishes. onCreate finishes at once when the intent has no data. Otherwise it configures a b
 * instance with several strings, including the report name, and dispatches on the host. The
 * actions are upload, share by email, switching or querying the diagnose flag in TimrSettings, and
 * throwing a test exception. An unknown host just finishes the activity.
 */
package com.fenverex.timr.diagnostics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenverex.diagnostics.b;
import com.fenverex.timr.application.TimrApplication;
import com.fenverex.timr.util.TimrSettings;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiagnosticActivity extends Activity {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnosticActivity.class);

    /**
     * Configured once in onCreate and then used by the upload and share actions.
     */
    private b diagnosticsBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getData() == null) {
            finish();
            return;
        }

        // Built before the switch, so the report name and its timestamp are fixed when the
        // activity is created, even for hosts that never use them.
        b builder = new b(this);
        builder.a("files/log/");
        builder.a("databases/timrandroid.db");
        builder.c(getReportFileName());
        builder.e("/diagnostics/android/");
        builder.d("https://hooks.slack.com/services/YOUR_WEBHOOK_PATH");
        diagnosticsBuilder = builder;

        switch (getIntent().getData().getHost()) {
            case "send.diagnose": {
                // The device information is logged before upload() is called.
                String message
                        = "=== DIAGNOSE ===\n"
                        + ((TimrApplication) getApplicationContext()).getDeviceInformation();
                LOGGER.info(message);
                upload();
                break;
            }

            case "share.diagnose": {
                shareDiagnostics();
                break;
            }

            case "enable.diagnose.mode": {
                enableDiagnose();
                break;
            }

            case "force.crash": {
                forceCrash();
                break;
            }

            case "check.diagnose.mode": {
                checkStatus();
                break;
            }

            case "disable.diagnose.mode": {
                disableDiagnose();
                break;
            }

            default:
                finish();
                break;
        }
    }

    private String getReportFileName() {
        // Joins username and identifier with @ and appends a timestamp; for username user1 and
        // identifier demo, the name starts with diagnostics_user1@demo_, followed by the date and
        // the 24-hour time in the given pattern.
        return "diagnostics_"
                + TimrSettings.getUsername(this)
                + "@"
                + TimrSettings.getIdentifier(this)
                + "_"
                + DateFormat.format("yyyy-MM-dd_HH-mm-ss", new Date());
    }

    private void checkStatus() {
        Toast.makeText(this, "diagnose enabled:" + TimrSettings.isDiagnoseMode(this), Toast.LENGTH_LONG).show();
        finish();
    }

    private void enableDiagnose() {
        Toast.makeText(this, "enabled diagnose mode", Toast.LENGTH_LONG).show();
        TimrSettings.setDiagnoseMode(this, true);
        finish();
    }

    private void disableDiagnose() {
        Toast.makeText(this, "disabled diagnose mode", Toast.LENGTH_LONG).show();
        TimrSettings.setDiagnoseMode(this, false);
        finish();
    }

    private void shareDiagnostics() {
        // The authority string must match a FileProvider declared in the app manifest, or
        // getUriForFile throws IllegalArgumentException.
        Uri zipFileUri = FileProvider.getUriForFile(this, "com.fenverex.timr.fileprovider", diagnosticsBuilder.b().d());
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        emailIntent.putExtra(Intent.EXTRA_STREAM, zipFileUri);
        emailIntent.setType("application/zip");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Timr Diagnose");

        // The grant flags let the app picked in the chooser open the content URI attached as the
        // stream.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivity(Intent.createChooser(emailIntent, "Send log files"));

        // Finishing right after startActivity leaves the chooser running as its own activity.
        finish();
    }

    private void upload() {
        diagnosticsBuilder.f();
        finish();
    }

    private void forceCrash() {
        // Propagates out of onCreate, and the activity is not finished first.
        throw new RuntimeException("Test Crash");
    }
}
