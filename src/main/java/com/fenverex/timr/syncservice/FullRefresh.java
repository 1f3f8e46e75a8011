/*
 * Runs a full data refresh off the main thread and turns its outcome into the stored login state.
 * onPreExecute notifies the optional callback. doInBackground runs the status service's full
 * refresh and then a reduced-records update, and maps any handled failure to a numeric code where
 * 0 means success. onPostExecute writes the login state, plus database version 26 on success, and
 * then passes the code to the callback.
 */
package com.fenverex.timr.syncservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.fenverex.timr.diagnostics.Log;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.interfaces.RefreshCallback;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.json.service.RefreshStatusService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.sql.DatabaseHelper;
import com.fenverex.timr.util.TimrSettings;

public class FullRefresh extends AsyncTask<Void, Integer, Integer> {

    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private RefreshCallback refreshCallback;
    private ReducedRecordsService reducedRecordsService;
    private RefreshStatusService refreshStatusService;

    public FullRefresh(Context context, RefreshCallback callback, DatabaseHelper databaseHelper,
            ReducedRecordsService reducedRecordsService, RefreshStatusService refreshStatusService) {
        // Holds the application context rather than the caller's, so the task does not keep an
        // Activity alive; this is why the static-leak lint warning is suppressed.
        this.context = context.getApplicationContext();
        this.refreshCallback = callback;
        this.reducedRecordsService = reducedRecordsService;
        this.refreshStatusService = refreshStatusService;
    }

    @Override
    protected void onPreExecute() {
        if (refreshCallback != null) {
            refreshCallback.preExecute();
        }
        Log.getLogger().info("starting fullrefresh");
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // Stays 701 only when a JsonSyntaxException interrupts the work; exceptions not caught
        // below propagate out of the method.
        int statusCode = 701;
        try {
            refreshStatusService.doFullRefresh();
            // Reached only if the full refresh returned without throwing, so the reduced-record
            // update never runs on stale data.
            reducedRecordsService.triggerReducedRecordUpdate(true);
            statusCode = 0;
        } catch (ConnectionException ex) {
            // The connection error supplies its own code; for example 702 later becomes
            // VERIFICATION_NEEDED.
            statusCode = ex.getErrorCode();
        } catch (JsonException ex) {
            statusCode = 501;
        } catch (JsonSyntaxException ex) {
            // keeps the default status code 701
        }
        return statusCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        // Any code other than 0 or 702 logs the user out, for example 501 after a JsonException or
        // 701 after a syntax error.
        if (result == 0) {
            Log.getLogger().info("fullrefresh successful");
            TimrSettings.setLoginState(context, TimrSettings.LoginState.LOGGED_IN);
            // The database version is recorded only after a successful refresh.
            TimrSettings.setDatabaseVersion(context, 26);
        } else if (result == 702) {
            TimrSettings.setLoginState(context, TimrSettings.LoginState.VERIFICATION_NEEDED);
        } else {
            TimrSettings.setLoginState(context, TimrSettings.LoginState.LOGGED_OUT);
        }

        if (refreshCallback != null) {
            refreshCallback.postExecute(result);
        }
    }
}
