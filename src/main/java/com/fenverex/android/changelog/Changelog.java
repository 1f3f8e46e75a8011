package com.fenverex.android.changelog;

import android.content.Context;

import java.io.Serializable;

/**
 * Changelog instances are created using {@link ChangelogBuilder}. Use {@link Changelog#show(Context)} to open the changelog activity.
 */
public class Changelog implements Serializable {
    /**
     * Serializable because ChangelogActivity.createIntent receives this object. Every field must
     * stay serializable, which is why no Context is kept here.
     */
    private final boolean hasEntries;
    private final int versionCode;
    private final String title;
    private Integer styleRes;
    private Integer footerResId;
    private final String subtitle;
    private final PreferenceHelper preferenceHelper;

    private Changelog(boolean hasEntries, int versionCode, String title, Integer styleRes, final ViewCallback callback, String subtitle, final PreferenceHelper preferenceHelper) {
        this.hasEntries = hasEntries;
        this.versionCode = versionCode;
        this.title = title;
        this.styleRes = styleRes;
        this.subtitle = subtitle;
        this.preferenceHelper = preferenceHelper;
    }

    public ViewCallback getCallback() {
        return null;
    }

    public Integer getFooterResId() {
        return this.footerResId;
    }

    public Integer getStyleRes() {
        return this.styleRes;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() { return title; }

    /**
     * Mark all entries as "seen".
     * <p/>
     * Note that you should NOT call this method within {@link #show(Context)} or you couldn't retrieve the same changelog twice.
     */
    public void markSeen(Context context) {
        // Stores the installed app's version code, not this changelog's offset. The next Unseen
        // build then starts one above that version code.
        preferenceHelper.saveLastSeenVersion(context, preferenceHelper.getAppVersionCode(context));
    }

    /**
     * Opens an activity with all changelog entries based on the settings provided to {@link ChangelogBuilder}.
     * <p/>
     * Will not open anything if there is no data based on the specified properties.
     *
     * @param context context used to start the activity
     */
    public void show(Context context) {
        // False when no entry has a version code at or above the offset. In that case nothing is
        // opened.
        if (hasEntries) {
            context.startActivity(ChangelogActivity.Companion.createIntent(context, this));
        }
    }


    public static class ChangelogBuilder {
        private Context context;
        private DisplayMode mode = DisplayMode.Unseen;
        private int specificVersion;
        /**
         * Changing these defaults loses any last-seen value already stored under the old name or
         * key.
         */
        private String prefsName = "com.fenverex.android.changelogtest";
        private String prefsKey = "lastVersionCode";
        private String title;
        private String subtitle;
        private Integer styleRes;

        public ChangelogBuilder(Context context) {
            // The application context is kept, so the builder does not hold on to an Activity.
            this.context = context.getApplicationContext();
        }

        public Changelog build() {
            ChangelogService changelogService = new ChangelogService(context);
            PreferenceHelper preferenceHelper = new PreferenceHelper(this.prefsName, this.prefsKey);

            final int offsetVersion;
            switch (mode) {
                case All:
                    // The filter keeps codes >= -1, so every entry with a non-negative version
                    // code is included.
                    offsetVersion = -1;
                    break;
                case Unseen:
                    // Never seen gives -1 + 1 = 0, so all entries are shown. Last seen 42 shows
                    // entries from 43 onward.
                    offsetVersion = preferenceHelper.getLastSeenVersion(context) + 1;
                    break;
                case Latest:
                    // Yields -1 when there are no entries. hasNewEntries(-1) is then false as
                    // well.
                    offsetVersion = changelogService.getLatestVersionCode();
                    break;
                case Current:
                    offsetVersion = preferenceHelper.getAppVersionCode(context);
                    break;
                case Specific:
                    offsetVersion = specificVersion;
                    break;
                default:
                    // Only reachable for a DisplayMode constant without a case here. A null mode
                    // throws NullPointerException at the switch instead.
                    throw new IllegalArgumentException("mode: " + mode.ordinal());
            }

            // versionCode holds the computed offset, which need not match any entry's code.
            return new Changelog(changelogService.hasNewEntries(offsetVersion), offsetVersion, title, this.styleRes, null, this.subtitle, preferenceHelper);
        }

        public ChangelogBuilder setMode(DisplayMode mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Version code used as the offset when the mode is {@link DisplayMode#Specific}.
         */
        public ChangelogBuilder setSpecificVersion(int specificVersion) {
            this.specificVersion = specificVersion;
            return this;
        }

        /**
         * Define which preferences should be used to store (@link markSeen) and load the last viewed version.
         */
        public ChangelogBuilder setPreferences(String prefsName, String prefsKey) {
            this.prefsName = prefsName;
            this.prefsKey = prefsKey;
            return this;
        }

        public void show(Context context) {
            build().show(context);
        }
    }
}
