/*
 * Writes an error message and its throwable to the Android log under the ComposeInternal tag.
 */
package composeruntime;

import android.util.Log;

public abstract class ComposeInternalLog {
    public static final void logError(String message, Throwable throwable) {
        Log.e("ComposeInternal", message, throwable);
    }
}
