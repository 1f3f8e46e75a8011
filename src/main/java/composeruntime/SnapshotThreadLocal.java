package composeruntime;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Per-thread value slot. The main thread uses the plain field mainThreadValue, and every other
 * thread uses a copy-on-write map keyed by thread id.
 */
public final class SnapshotThreadLocal {
    private Object mainThreadValue;
    private final AtomicReference map = new AtomicReference(ThreadMapKt.getEmptyThreadMap());
    private final Object writeMutex = new Object();

    public final Object get() {
        long threadId = CurrentThread.currentThreadId();
        return threadId == MainThread.getMainThreadId() ? this.mainThreadValue : ((ThreadMap) this.map.get()).get(threadId);
    }

    public final void set(Object value) {
        long threadId = CurrentThread.currentThreadId();
        if (threadId == MainThread.getMainThreadId()) {
            this.mainThreadValue = value;
            return;
        }
        // Writers are serialized so that two threads can't both copy the map and lose an entry.
        // Readers skip the lock.
        synchronized (this.writeMutex) {
            ThreadMap map = (ThreadMap) this.map.get();
            if (!map.trySet(threadId, value)) {
                this.map.set(map.newWith(threadId, value));
            }
        }
    }
}
