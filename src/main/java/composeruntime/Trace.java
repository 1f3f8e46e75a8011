package d0;

import android.os.Trace;

public final class n_2 {
    public static final n_2 a = new n_2();

    private n_2() {
    }

    /**
     * The token is always null. Each a must be paired with one b on the same thread.
     */
    public final Object a(String name) {
        Trace.beginSection(name);
        return null;
    }

    public final void b(Object token) {
        Trace.endSection();
    }
}
