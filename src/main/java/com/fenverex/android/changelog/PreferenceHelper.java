/*
 * Persists the last seen version code as an int under a configurable key in a named private
 * SharedPreferences file, and reads the installed app's version code from PackageManager.
 * Changelog.markSeen saves the current app version through it, and the builder's Unseen mode reads
 * the saved value. Context is passed into each call rather than stored, and the only fields are
 * two strings, so the helper can be serialized along with Changelog.
 */
package com.fenverex.android.changelog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;

class PreferenceHelper implements Serializable {

  private final String prefsName;
  private final String key;

  public PreferenceHelper(String prefsName, String key) {
    this.prefsName = prefsName;
    this.key = key;
  }

  private SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
  }

  public int getAppVersionCode(Context context) {
    PackageManager manager = context.getPackageManager();
    try {
      PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
      return info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // impossible
      throw new AssertionError();
    }
  }

  public int getLastSeenVersion(Context context) {
    // Returns -1 when nothing has been saved yet, so Unseen mode then starts from offset 0.
    return getPreferences(context).getInt(this.key, -1);
  }

  public void saveLastSeenVersion(Context context, int versionCode) {
    getPreferences(context).edit()
      .putInt(this.key, versionCode)
      .apply();
  }
}
