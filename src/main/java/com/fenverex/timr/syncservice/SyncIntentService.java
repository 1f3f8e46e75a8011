/*
 * Runs one synchronisation pass per queued job. enqueueSync packs a SyncOptions ordinal into an
 * Intent, and onHandleWork unpacks it and calls sync only for a logged-in user. sync pushes local
 * records one at a time through syncRecord and handleSyncRecordResults, which reconcile the local
 * database with the server's answer. It may then pull a refresh through getRefresh and reports
 * progress with local broadcasts. The injected fields are set in onCreate and context is set at
 * the start of onHandleWork, and the helpers depend on both.
 */
package com.fenverex.timr.syncservice;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.JsonSyntaxException;
import com.fenverex.timr.application.TimrApplication;
import com.fenverex.timr.connect.ConnectActivity;
import com.fenverex.timr.diagnostics.Log;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.json.model.AccountInfo;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.json.model.Record;
import com.fenverex.timr.json.model.RefreshStatus;
import com.fenverex.timr.json.service.RefreshStatusService;
import com.fenverex.timr.json.service.TimrJsonOfflineAPI;
import com.fenverex.timr.notifications.TimrNotificationsController;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.TimrSettings;
import com.fenverex.timr.util.TimrUtils;

import java.util.Date;

/**
 * An {@link JobIntentService} subclass that syncs the queued local records with the server
 * until no records are left, the connection fails, or five retries were used up,
 * and then refreshes the local data if the {@link SyncOptions} ask for it.
 */
public class SyncIntentService extends JobIntentService {

    /**
     * These injected fields are filled through the application component in onCreate and must be
     * set before any work is handled.
     */
    protected TimrNotificationsController notificationsController;
    protected DatabaseManager databaseManager;
    protected RefreshStatusService refreshStatusService;
    protected ReducedRecordsService reducedRecordsService;
    protected LocalBroadcastManager localBroadcastManager;
    /**
     * The application context is captured for each job in onHandleWork. The helpers use it for
     * settings, network checks and API objects.
     */
    private Context context;
    /**
     * The flag is static and volatile so that isSyncing() can read it without an instance and from
     * other threads. It is true only while sync runs.
     */
    private static volatile boolean IS_SYNCING = false;

    /**
     * Unique Job ID for this job.
     */
    private static final int JOB_ID = 1;

    /**
     * Enqueue the job with the given {@link Context} and {@link SyncOptions}.
     *
     * @param context Application context
     * @param syncOptions What kind of Refresh is needed
     */
    public static void enqueueSync(final Context context, final SyncOptions syncOptions) {
        final Class<?> syncServiceClass = SyncIntentService.class;
        // The enum travels as its ordinal and is decoded with values(), so reordering the
        // SyncOptions constants changes which option a queued job receives.
        final Intent args = new Intent().putExtra("SyncOptions", syncOptions.ordinal());

        // JobIntentService expects one fixed job ID per service class, which JOB_ID provides.
        enqueueWork(context, syncServiceClass, JOB_ID, args);
    }

    public static boolean isSyncing() {
        return IS_SYNCING;
    }

    @Override
    public void onCreate() {
        // Injection runs after super.onCreate(), so the fields are ready before the first
        // onHandleWork call.
        super.onCreate();

        ((TimrApplication)getApplication()).component().inject(this);
    }

    @Override
    protected void onHandleWork(final Intent intent) {
        context = getApplicationContext();
        // A missing extra reads as 0, which selects the first SyncOptions constant; an ordinal
        // outside the enum throws ArrayIndexOutOfBoundsException.
        final SyncOptions syncOptions = SyncOptions.values()[intent.getIntExtra("SyncOptions", 0)];

        if (TimrSettings.getLoginState(context) == TimrSettings.LoginState.LOGGED_IN) {
            // The finally clears the flag even when sync throws, so isSyncing() cannot stay true
            // after a failed job.
            try {
                sync(syncOptions);
            } finally {
                IS_SYNCING = false;
            }
        } else {
            Log.getLogger().info("tried syncing - user not logged in!");
        }
    }

    private void sync(SyncOptions syncOptions) {
        boolean uiUpdate = false;
        // The network is checked only once per pass. The flag is also cleared when a connection
        // error ends the loop, and that blocks the refresh and the sync date afterwards.
        boolean networkAvailable = TimrUtils.isNetworkAvailable(context);

        IS_SYNCING = true;
        String jsonExceptionResult = null;
        // Listeners get SyncStarted here and Synchronized at the end, unless sync throws first.
        localBroadcastManager.sendBroadcast(new Intent("SyncStarted"));

        Log.getLogger().info("---- START SYNC SERVICE ----");
        Record transferRecord = null;
        Log.getLogger().info("with options=" + syncOptions.toString() + " networkAvailable=" + networkAvailable);
        Record syncRecord = databaseManager.getRecordToSync();

        // Unwind the queue until nothing is left to sync, the connection fails or the retries are used up
        int retries = 5;
        while ((syncRecord != null) && networkAvailable && retries > 0) {
            transferRecord = syncRecord;
            try {
                // The result overwrites uiUpdate rather than adding to it. After a successful call
                // the record has already been reconciled before the next query.
                uiUpdate = syncRecord(transferRecord);
            } catch (ConnectionException pE) {
                Log.getLogger().info("connection exception: " +  pE.getMessage());

                // A 403 refreshes account info and stops the loop. Any code other than 701 goes
                // through handleConnectionException and stops the loop. A 701 only costs a retry,
                // and the record was not removed, so it can be queried again. For example, five
                // 701 errors in a row bring retries from 5 to 0 and end the loop with
                // networkAvailable still true.
                if (pE.getErrorCode() == 403) {
                    updateAccountInfo();
                    networkAvailable = false;
                    break;
                } else if (pE.getErrorCode() != 701) {
                    handleConnectionException(pE);
                    networkAvailable = false;
                    break;
                }
                retries--;
            } catch (JsonException pE) {
                Log.getLogger().warn("json exception while syncing: " + pE.getMessage());
                pE.printStackTrace();
                Crashlytics.logException(pE);
                jsonExceptionResult = pE.getMessage();
                // The rejected record is dropped from the queue and a refresh is forced. Its
                // message is later sent in the UiUpdate broadcast.
                if (syncOptions == SyncOptions.NO_REFRESH_NEEDED) {
                    syncOptions = SyncOptions.REFRESH_NEEDED;
                }
                uiUpdate = true;
                databaseManager.deleteRecord(transferRecord, false);
                break;
            } catch (RuntimeException pE) {
                Log.getLogger().error("runtime exception while syncing: " + pE.getMessage());
                pE.printStackTrace();
                Crashlytics.logException(pE);
                // The record stays queued, and nothing more is attempted in this pass.
                break;
            }

            // Query for the next Record
            syncRecord = databaseManager.getRecordToSync();
        }
        Log.getLogger().debug("finished syncing local records");

        // The refresh runs only when the queue is empty and the connection was not lost. After a
        // JsonException break with other records still queued, it is skipped. FULL_REFRESH
        // requests a full refresh, and REFRESH_NEEDED requests the incremental one.
        if (syncOptions != SyncOptions.NO_REFRESH_NEEDED && databaseManager.getRecordToSync() == null && networkAvailable) {
            getRefresh(syncOptions == SyncOptions.FULL_REFRESH);
            uiUpdate = true;
        }

        if (uiUpdate) {
            final Intent broadcastIntent = new Intent("UiUpdate");

            if (jsonExceptionResult != null) {
                broadcastIntent.putExtra("JsonException", jsonExceptionResult);
            }

            localBroadcastManager.sendBroadcast(broadcastIntent);
        }

        // The date is stamped only for a push-only pass that kept its connection. A JsonException
        // turns the option into REFRESH_NEEDED, so that pass does not stamp it.
        if (networkAvailable && syncOptions == SyncOptions.NO_REFRESH_NEEDED) {
            TimrUtils.setLastSyncDate(context, new Date());
        }

        final Intent broadcastIntent = new Intent("Synchronized");
        localBroadcastManager.sendBroadcast(broadcastIntent);

        Log.getLogger().info("---- FINISHED SYNC SERVICE ----");
        IS_SYNCING = false;
    }

    private void getRefresh(final boolean isFullRefresh) {
        final TimrJsonOfflineAPI timrJsonAPI = new TimrJsonOfflineAPI(context);
        RefreshStatus refreshStatus = null;

        Log.getLogger().debug("getting refresh; isFullRefresh=" + isFullRefresh);

        try {
            // refreshStatus stays null if one of the caught exceptions is thrown. The reduced
            // records update runs only after the refresh call has returned.
            refreshStatus = isFullRefresh ? timrJsonAPI.fullRefresh() : timrJsonAPI.refresh();

            // also update reduced records
            reducedRecordsService.triggerReducedRecordUpdate(isFullRefresh);
        } catch (JsonException pE) {
            pE.printStackTrace();
            Log.getLogger().warn("json exception: " + pE.getMessage());
        } catch (JsonSyntaxException pE) {
            pE.printStackTrace();
            Log.getLogger().error("json syntax exception: " + pE.getMessage());
        } catch( ConnectionException e )
        {
            Log.getLogger().warn("connection exception: " + e.getMessage());
            handleConnectionException(e);
        }

        // The status is handled only when no local record is waiting to sync, and it is passed on
        // whether or not the refresh succeeded.
        if (databaseManager.getRecordToSync() == null) {
            refreshStatusService.handleRefreshStatus(refreshStatus);
        }
    }

    /**
     * Called after a 403 during record sync. A null AccountInfo is ignored, errors are logged, and
     * a 401 here logs the user out through handleConnectionException.
     */
    private void updateAccountInfo() {
        final TimrJsonOfflineAPI timrJsonAPI = new TimrJsonOfflineAPI(context);

        Log.getLogger().debug("update timr options");

        try {
            final AccountInfo accountInfo = timrJsonAPI.getAccountInfo();
            if (accountInfo != null) {
                refreshStatusService.handleAccountInfo(accountInfo);
            }

        } catch (JsonException pE) {
            pE.printStackTrace();
            Log.getLogger().warn("json exception: " + pE.getMessage());
        } catch (JsonSyntaxException pE) {
            pE.printStackTrace();
            Log.getLogger().error("json syntax exception: " + pE.getMessage());
        } catch( ConnectionException e )
        {
            Log.getLogger().warn("connection exception: " +  e.getMessage());
            handleConnectionException(e);
        }
    }

    /**
     * Exceptions from either API call go straight up to the loop in sync, which decides whether to
     * retry, stop or drop the record.
     */
    private boolean syncRecord(final Record pRecord) throws ConnectionException, JsonException {
        final TimrJsonOfflineAPI timrJsonAPI = new TimrJsonOfflineAPI(context);
        Record syncRecord;

        Log.getLogger().info("syncing " + pRecord.getClass().getSimpleName() + " version=" + pRecord.getVersion() + " recordId=" +
                pRecord.getRecordId());
        // finished records without a server version are created, all others are synchronized
        if (pRecord.getVersion() == -1 && pRecord.getEndTime() != null) {
            syncRecord = timrJsonAPI.createRecord(pRecord);
        } else {
            syncRecord = timrJsonAPI.synchronizeRecord(pRecord);
        }

        // A null result is not logged here, and handleSyncRecordResults then deletes the local
        // copy.
        if (syncRecord != null) {
            Log.getLogger().info("result version=" + syncRecord.getVersion() + " recordId=" + syncRecord.getRecordId());
        }
        return handleSyncRecordResults(pRecord, syncRecord);
    }

    /**
     * Example: if the server returns the same record id, not finished, and the stored lastModified
     * still equals the one sent, the server copy replaces the local one. If the local record was
     * edited meanwhile but the stats still match, only the new server version is copied onto the
     * edited record.
     */
    private boolean handleSyncRecordResults(Record pRecord, Record syncRecord) {
        boolean uiUpdate = false;

        if (syncRecord != null) {
            if (this.isRecordFinished(syncRecord)) {
                // A finished server record is removed locally, whatever its id.
                databaseManager.deleteRecord(pRecord, false);
            } else {
                // The record is re-read so its lastModified can be compared with the copy that was
                // sent, which shows whether it changed during the request.
                Record updateRecord = databaseManager.getRecordById(pRecord);
                if (syncRecord.getRecordId().equals(pRecord.getRecordId())) {
                    if (updateRecord.getLastModified().equals(pRecord.getLastModified())) {
                        databaseManager.updateRecord(syncRecord, false);
                    } else if (pRecord.statsAreEqual(syncRecord)) {
                        updateRecord.setVersion(syncRecord.getVersion());
                        databaseManager.updateRecord(updateRecord);
                    } else {
                        // The local record was edited and the stats differ, so the server copy
                        // replaces it.
                        databaseManager.updateRecord(syncRecord, false);
                    }
                } else {
                    // A different id means the server answered with another record. The local one
                    // and any running record matching the server's are removed before the server
                    // copy is inserted.
                    databaseManager.deleteRecord(pRecord, false);
                    Record runningRunning = databaseManager.getRunningRecord(syncRecord);
                    if (runningRunning != null) {
                        databaseManager.deleteRecord(runningRunning, false);
                    }
                    databaseManager.createRecord(syncRecord, false);
                    uiUpdate = false;
                }
            }
        } else {
            // A null server answer also removes the local record from the queue.
            databaseManager.deleteRecord(pRecord, false);
        }

        return uiUpdate;
    }

    private boolean isRecordFinished(Record pRecord) {
        // This is the same test as the create branch in syncRecord: a record counts as finished
        // once it has an end time.
        return pRecord.getEndTime() != null;
    }

    private void handleConnectionException(ConnectionException e) {
        // Every connection error is counted by its code, and only a 401 has any further effect.
        Answers.getInstance().logCustom(new CustomEvent("ConnectionException").putCustomAttribute("Error Code", Integer.toString(e.getErrorCode())));

        if (e.getErrorCode() == 401) {
            Log.getLogger().info("user not allowed, logging out and resetting authentication data");
            // Logging out clears the password, stored messages and notifications before the
            // connect screen opens with the authenticationFailure extra.
            TimrSettings.setLoginState(context, TimrSettings.LoginState.LOGGED_OUT);
            TimrSettings.setPassword(context, null);
            databaseManager.deleteAllTimrMessages();
            notificationsController.delete();
            Intent connectActivityIntent = new Intent(context, ConnectActivity.class);
            // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK
            // removes the existing task before the connect screen starts.
            connectActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            connectActivityIntent.putExtra("authenticationFailure", true);
            startActivity(connectActivityIntent);
        }
    }
}
