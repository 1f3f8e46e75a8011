/*
 * Loads the app's raw resource named "changelog" as UTF-8 JSON and parses it with Gson into a list
 * of ChangelogEntry objects. getEntriesSince reloads and reparses that file on every call, drops
 * entries below the given version code and sorts the rest. hasNewEntries and getLatestVersionCode
 * are both built on getEntriesSince, so each of them also rereads the resource.
 */
package com.fenverex.android.changelog;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenverex.android.changelog.model.ChangelogEntry;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class ChangelogService {

  private Context context;

  public ChangelogService(Context context) {
    this.context = context;
  }

  private List<ChangelogEntry> loadEntries() {
    String strJson = null;
    try {
      final InputStream stream = context.getResources().openRawResource(
        context.getResources().getIdentifier("changelog", "raw", context.getPackageName())
      );

      // available() is taken as the full size of the resource; the loop stops when the buffer is
      // full or read returns no more bytes, and offset counts the bytes actually read.
      final int size = stream.available();
      final byte[] buffer = new byte[size];
      int offset = 0;
      int n;
      while (offset < size && (n = stream.read(buffer, offset, size - offset)) > 0) {
        offset += n;
      }
      stream.close();

      strJson = new String(buffer, 0, offset, StandardCharsets.UTF_8);
    } catch (IOException e) {
      e.printStackTrace();
    }

    // The anonymous TypeToken subclass carries the generic element type, so Gson builds
    // ChangelogEntry objects rather than generic maps.
    final Type t = new TypeToken<ArrayList<ChangelogEntry>>() { }.getType();
    return new Gson().fromJson(strJson, t);
  }

  /**
   * Checks whether there are new entries since the given version code
   * @param sinceVersion lowest version code to check for
   * @return true if new entries exist
   */
  public boolean hasNewEntries(int sinceVersion) {
    return getEntriesSince(sinceVersion).size() > 0;
  }

  public List<ChangelogEntry> getEntriesSince(int versionCode) {
    final List<ChangelogEntry> entries = loadEntries();

    for (Iterator<ChangelogEntry> iterator = entries.iterator(); iterator.hasNext();) {
      final ChangelogEntry entry = iterator.next();
      // Keeps entries whose versionCode is at least the argument; with 5, codes 5, 6 and 7 stay
      // and 4 is removed.
      if (entry.getVersionCode() < versionCode) {
        iterator.remove();
      }
    }

    // The order comes from ChangelogEntry's own compareTo.
    Collections.sort(entries);

    return entries;
  }

  public int getLatestVersionCode() {
    final List<ChangelogEntry> entries = getEntriesSince(-1);
    // Takes the first entry after sorting, with -1 meaning every entry qualifies; an empty list
    // gives -1.
    return entries.size() > 0 ? entries.get(0).getVersionCode() : -1;
  }
}
