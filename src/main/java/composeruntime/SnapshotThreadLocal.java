package d0;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * Per-thread value slot. The main thread uses the plain field c, and every other thread uses a
 * copy-on-write map keyed by thread id.
 */
public final class i_2 {
    private Object c;
    private final AtomicReference a = new AtomicReference(j_2.a());
    private final Object b = new Object();

    public final Object a() {
        long threadId = m_2.a();
        return threadId == l_2.a() ? this.c : ((k_2) this.a.get()).b(threadId);
    }

    public final void b(Object value) {
        long threadId = m_2.a();
        if (threadId == l_2.a()) {
            this.c = value;
            return;
        }
        // Writers are serialized so that two threads can't both copy the map and lose an entry.
        // Readers skip the lock.
        synchronized (this.b) {
            k_2 map = (k_2) this.a.get();
            if (!map.d(threadId, value)) {
                this.a.set(map.c(threadId, value));
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
