package d0;

import android.os.Looper;

public abstract class l_2 {
    private static final long a;

    static {
        long id;
        try {
            // Falls back to -1, which no thread id equals, so every thread then uses the map in
            // i_2.
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception ignored) {
            id = -1;
        }
        a = id;
    }

    public static final long a() {
        return a;
    }
}
