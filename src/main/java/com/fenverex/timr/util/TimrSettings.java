/*
 * Static helpers read and write app state in the default SharedPreferences of the given context:
 * user ids, credentials and server host, login state, sync timestamp, account options and report
 * filters stored as Gson JSON, an installation id and various feature flags. Each call fetches the
 * preferences anew, so the class holds no cached state. Most setters use commit, which writes
 * synchronously on the calling thread; a few use apply, which returns at once and writes in the
 * background. resetAuthenticationData clears preferences and database tables together.
 */
package com.fenverex.timr.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.fenverex.timr.R;
import com.fenverex.timr.json.model.AccountInfo;
import com.fenverex.timr.json.model.LastUsedInfo;
import com.fenverex.timr.json.model.TimrOptions;
import com.fenverex.timr.notifications.TimrNotificationsController;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo;

import java.util.Date;
import java.util.UUID;

/**
 * Wrapper around the default shared preferences to store key-value data persistently.
 */
@Deprecated
public class TimrSettings {
    /**
     * Stored by ordinal under user_login_state, so reordering or inserting constants changes how
     * previously saved states are read back.
     */
    public enum LoginState {
        LOGGED_OUT,
        VERIFICATION_NEEDED,
        LOGGED_IN;
    }

    /*****************************************************
     * Current user.
     *****************************************************/
    ////////////////////////////////////////////////////////////////////////

    public static void setCurrentUserId(Context context, long value) {
        // commit blocks until the value is written and returns a success flag that is ignored
        // here.
        getSharedPreferences(context)
          .edit()
          .putLong("currentUserId", value)
          .commit();
    }
    public static long getCurrentUserId(Context context) {
        // Returns -1 when no id has been stored; after resetAuthenticationData it returns 0
        // instead, since that method writes 0 rather than removing the key.
        return getSharedPreferences(context)
          .getLong("currentUserId", -1L);
    }
    public static void setCurrentUserUUID(Context context, String value) {
        getSharedPreferences(context)
          .edit()
          .putString("currentUserUUID", value)
          .commit();
    }
    public static String getCurrentUserUUID(Context context) {
        return getSharedPreferences(context)
          .getString("currentUserUUID", "");
    }

    /*****************************************************
     * Credentials.
     *****************************************************/
    ////////////////////////////////////////////////////////////////////////

    public static void setUsername(Context context, String value) {
        // The value is trimmed before saving, so a null argument throws NullPointerException;
        // setIdentifier and setHost do the same.
        getSharedPreferences(context)
          .edit()
          .putString("username", value.trim())
          .commit();
    }
    public static String getUsername(Context context) {
        return getSharedPreferences(context)
          .getString("username", "");
    }
    public static void setPassword(Context context, String value) {
        // Stored as given, without trimming, unlike the username.
        getSharedPreferences(context)
          .edit()
          .putString("password", value)
          .commit();
    }
    public static String getPassword(Context context) {
        return getSharedPreferences(context)
          .getString("password", "");
    }
    public static void setIdentifier(Context context, String value) {
        getSharedPreferences(context)
          .edit()
          .putString("identifier", value.trim())
          .commit();
    }

    ////////////////////////////////////////////////////////////////////////

    public static String getIdentifier(Context context) {
        return getSharedPreferences(context)
          .getString("identifier", "");
    }
    public static void setHost(Context context, String value) {
        getSharedPreferences(context)
          .edit()
          .putString("host", value.trim())
          .commit();
    }
    public static String getHost(Context context) {
        String host = getSharedPreferences(context)
          .getString("host", null);

        // A missing or empty host and the plain tracker.example host all fall back to
        // android.tracker.example. For example, a stored tracker.example is read back as
        // android.tracker.example, while any other host is returned unchanged.
        if (host == null || "".equals(host) || "tracker.example".equals(host)) {
            host = "android.tracker.example";
        }

        return host;
    }
    public static void setSecure(Context context, boolean value) {
        getSharedPreferences(context)
          .edit()
          .putBoolean("secure", value)
          .commit();
    }
    public static boolean isSecure(Context context) {
        // Defaults to true when the flag was never written.
        return getSharedPreferences(context)
          .getBoolean("secure", true);
    }
    public static void setLoginState(Context context, LoginState value) {
        getSharedPreferences(context)
          .edit()
          .putInt("user_login_state", value.ordinal())
          .commit();
    }

    ////////////////////////////////////////////////////////////////////////

    public static LoginState getLoginState(Context context) {
        // LOGGED_OUT's ordinal is the default, so a fresh install reads as logged out.
        int ordinal = getSharedPreferences(context)
          .getInt("user_login_state", LoginState.LOGGED_OUT.ordinal());
        // An index outside the enum's range, such as a stored 3, throws
        // ArrayIndexOutOfBoundsException.
        return LoginState.values()[ordinal];
    }

    public static Date getLastRecordInfoSyncTimestamp(Context context) {
        // A missing timestamp yields 0, so the returned Date is the epoch, with time value 0.
        long lastSyncTimestamp = getSharedPreferences(context)
          .getLong("lastRecordInfoSyncTimestamp", 0L);
        return new Date(lastSyncTimestamp);
    }

    public static void setLastRecordInfoSyncTimestamp(Context context, Date lastSyncTimestamp) {
        // Only the millisecond value is stored; a null Date throws NullPointerException.
        getSharedPreferences(context)
          .edit()
          .putLong("lastRecordInfoSyncTimestamp", lastSyncTimestamp.getTime())
          .commit();
    }

    ////////////////////////////////////////////////////////////////////////

    public static void updateTimrOptions(Context context, TimrOptions timrOptions) {
        // The whole options object is serialized with a fresh Gson instance and replaces any
        // earlier JSON.
        getSharedPreferences(context)
          .edit()
          .putString("timr_options", new Gson().toJson(timrOptions))
          .commit();
    }

    public static void updateTimrOptions(Context context, AccountInfo accountInfo) {
        // Merges account fields into the stored options. If none have been stored yet, nothing is
        // saved, so full options must be written once before account updates take effect.
        TimrOptions timrOptions = getTimrOptions(context);
        if (timrOptions == null) {
            return;
        }
        timrOptions.setAccountClosed(accountInfo.getAccountClosed());
        timrOptions.setPlanExpired(accountInfo.getPlanExpired());
        timrOptions.setPlan(accountInfo.getPlan());
        timrOptions.setWorkTimeAllowed(accountInfo.getWorkingTimeAllowed());
        timrOptions.setProjectTimeAllowed(accountInfo.getProjectTimeAllowed());
        timrOptions.setDriveLogAllowed(accountInfo.getDriveLogAllowed());
        timrOptions.setSetupWizardStatus(accountInfo.getSetupWizardStatus());

        // Writes the merged object back through the TimrOptions overload, keeping every field not
        // copied above.
        updateTimrOptions(context, timrOptions);
    }

    public static TimrOptions getTimrOptions(Context context) {
        TimrOptions timrOptions = null;

        // Returns null when no options were ever stored; otherwise Gson rebuilds the object from
        // the saved JSON.
        String jsonString = getSharedPreferences(context)
          .getString("timr_options", null);

        if (jsonString != null) {
            timrOptions = new Gson().fromJson(jsonString, TimrOptions.class);
        }

        return timrOptions;
    }

    public static String getUserAgentString(Context context) {
        // Joins five fields with semicolons: the app name from resources, the installed version
        // name, the device model, the platform string from resources and the Android release.
        return String.format("%s;%s;%s;%s;%s",
          context.getResources().getString(R.string.dev_info_name),
          getSoftwareVersion(context), Build.MODEL,
          context.getResources().getString(R.string.dev_info_platform),
          Build.VERSION.RELEASE);
    }

    // Creates and stores a random installation id on first access.
    public static String getUUID(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes asynchronously, so the id is returned before it reaches disk; a later
            // call in the same process still sees it through the preferences' in-memory state.
            sp.edit()
              .putString("uuid", uuid)
              .apply();
        }
        return uuid;
    }

    public static String getConnectionInfo(Context context) {
        // Joins the current user UUID and the installation id with an @, as in userUuid@installId.
        return getCurrentUserUUID(context) + "@" + getUUID(context);
    }

    private static String getSoftwareVersion(Context context) {
        try {
            // Reads the versionName of this app's own package; if the lookup throws, it falls back
            // to na.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "na";
        }
    }

    public static boolean isForceFullRefresh(Context context) {
        return getSharedPreferences(context)
          .getBoolean("forceFullRefresh", false);
    }

    public static void setForceFullRefresh(Context context, boolean value) {
        // Uses apply, so the flag is written in the background rather than before returning.
        getSharedPreferences(context)
          .edit()
          .putBoolean("forceFullRefresh", value)
          .apply();
    }

    public static boolean isDiagnoseMode(Context context) {
        return getSharedPreferences(context)
          .getBoolean("diagnoseMode", false);
    }

    public static void setDiagnoseMode(Context context, boolean value) {
        getSharedPreferences(context)
          .edit()
          .putBoolean("diagnoseMode", value)
          .commit();
    }

    public static ReportFilterInfo getReportFilterInfo(Context context) {
        ReportFilterInfo reportFilterInfo = null;
        // Never returns null for a missing key: a default ReportFilterInfo is created instead, but
        // it is not saved until updateReportFilterInfo is called.
        String jsonString = getSharedPreferences(context)
          .getString("report_filter_info", null);

        if (jsonString != null) {
            reportFilterInfo = new Gson().fromJson(jsonString, ReportFilterInfo.class);
        } else {
            reportFilterInfo = new ReportFilterInfo();
        }

        return reportFilterInfo;
    }

    public static void updateReportFilterInfo(Context context, ReportFilterInfo reportFilterInfo) {
        String reportFilterInfoJson = new Gson().toJson(reportFilterInfo);

        getSharedPreferences(context)
          .edit()
          .putString("report_filter_info", reportFilterInfoJson)
          .apply();
    }

    public static boolean isLocationServiceEnabled(Context context) {
        // Defaults to enabled when the user has never set it.
        return getSharedPreferences(context).getBoolean("locationService", true);
    }

    public static boolean isSetupWizardCompleted(Context context) {
        // Only an explicit OPEN status counts as incomplete; missing options, a null status or any
        // other status value all return true.
        TimrOptions timrOptions = TimrSettings.getTimrOptions(context);
        if (timrOptions != null) {
            if (timrOptions.getSetupWizardStatus() != null) {
                switch (timrOptions.getSetupWizardStatus()) {
                    case OPEN:
                        return false;
                }
            }
        }
        return true;
    }

    public static boolean enterpriseSettingsEnabled(Context context) {
        return getSharedPreferences(context).getBoolean("useEnterpriseSettings", false);
    }

    public static void setEnterpriseSettingsEnabled(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean("useEnterpriseSettings", value).commit();
    }

    public static boolean expandedNotificationsEnabled(Context context) {
        // Defaults when unset: expanded notifications off here, general notifications on, and the
        // start/stop reminder off.
        return getSharedPreferences(context).getBoolean("extended_notifications", false);
    }

    public static boolean notificationsEnabled(Context context) {
        return getSharedPreferences(context).getBoolean("notifications", true);
    }

    public static boolean startStopReminderEnabled(Context context) {
        return getSharedPreferences(context).getBoolean("startstop_reminder", false);
    }

    public static void removeSetting(Context context, String key) {
        // Accepts any key name, including ones not defined in this class.
        getSharedPreferences(context).edit().remove(key).commit();
    }

    @Deprecated
    public static void resetAuthenticationData(Context context, DatabaseManager databaseManager) {
        // Writing null through putString removes the key, so afterwards getUUID generates a new
        // installation id and getTimrOptions returns null; host, identifier and login state are
        // left untouched.
        getSharedPreferences(context)
          .edit()
          .putString("username", null)
          .putString("password", null)
          .putString("timr_options", null)
          .putLong("lastRecordInfoSyncTimestamp", 0L)
          .putLong("currentUserId", 0L)
          .putBoolean("initialSyncDone", false)
          .putString("uuid", null)
          .commit();

        // Preferences are committed first; then the data tables, the LastUsedInfo table and the
        // stored notifications are cleared through the database manager.
        databaseManager.clearDataTables();
        databaseManager.clearTable(LastUsedInfo.class);
        new TimrNotificationsController(context, databaseManager).delete();
    }

    @Deprecated
    public static void resetReportFilterCriteria(Context context) {
        ReportFilterInfo reportFilterInfo = new ReportFilterInfo();
        // Overwrites the saved filters with a freshly constructed default, using apply.
        TimrSettings.updateReportFilterInfo(context, reportFilterInfo);
    }

    // Migration from the legacy app is pending while the "trackedPrefs" key exists.
    public static boolean isMigrationFromLegacyTimr(Context context) {
        return getSharedPreferences(context).contains("trackedPrefs");
    }

    public static void finishMigrationFromLegacyTimr(Context context) {
        // Removing the marker key makes isMigrationFromLegacyTimr return false from then on.
        getSharedPreferences(context).edit()
          .remove("trackedPrefs").commit();
    }

    /*****************************************************
     * Location onboarding
     *****************************************************/
    public static void setLocationOnboardingDone(Context context) {
        // Once set, the flag is cleared only by removeSetting with this key; nothing else in this
        // class resets it.
        getSharedPreferences(context).edit().putBoolean("locationOnboardingDone", true).commit();
    }

    public static boolean locationOnboardingDone(Context context) {
        return getSharedPreferences(context).getBoolean("locationOnboardingDone", false);
    }

    public static boolean doesExist(Context context, String key) {
        // Checks presence only, so a key stored with a default-like value such as false still
        // counts as existing.
        return getSharedPreferences(context).contains(key);
    }

    public static int getDatabaseVersion(Context context) {
        // Returns -1 until a version has been stored.
        return getSharedPreferences(context)
          .getInt("databaseVersion", -1);
    }
    public static void setDatabaseVersion(Context context, int version) {
        getSharedPreferences(context)
                .edit()
                .putInt("databaseVersion", version)
                .commit();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // Every helper goes through this method, so all keys share the app's default preference
        // file for the given context.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
