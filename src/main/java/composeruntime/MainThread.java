package composeruntime;

import android.os.Looper;

public abstract class MainThread {
    private static final long mainThreadId;

    static {
        long id;
        try {
            // Falls back to -1, which no thread id equals, so every thread then uses the map in
            // SnapshotThreadLocal.
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception ignored) {
            id = -1;
        }
        mainThreadId = id;
    }

    public static final long getMainThreadId() {
        return mainThreadId;
    }
}
