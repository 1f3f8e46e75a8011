package composeruntime;

public abstract class CurrentThread {
    /**
     * SnapshotThreadLocal compares this with MainThread.getMainThreadId() to tell the main thread
     * apart.
     */
    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
