package d0;

import android.util.Log;

public abstract class o_2 {
    /**
     * Always logs at error level under the fixed tag ComposeInternal.
     */
    public static final void a(String message, Throwable throwable) {
        Log.e("ComposeInternal", message, throwable);
    }
}
