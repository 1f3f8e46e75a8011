package composeruntime;

public final class Trace {
    public static final Trace INSTANCE = new Trace();

    private Trace() {
    }

    /**
     * The token is always null. Each beginSection must be paired with one endSection on the same
     * thread.
     */
    public final Object beginSection(String name) {
        android.os.Trace.beginSection(name);
        return null;
    }

    public final void endSection(Object token) {
        android.os.Trace.endSection();
    }
}
