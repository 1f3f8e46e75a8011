/*
 * Sorted map from long thread ids to values, stored as parallel key and value arrays with keys
 * ascending. find locates a key by binary search, and get and trySet act only on the sign of its
 * result. trySet overwrites a value in place, while newWith builds a copy one entry larger.
 * SnapshotThreadLocal reads the map without a lock and swaps in the copy through an
 * AtomicReference.
 */
package composeruntime;

public final class ThreadMap {
    private final int size;
    private final long[] keys;
    private final Object[] values;

    public ThreadMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    // Binary search over the sorted keys; a negative result means the key is absent.
    private final int find(long key) {
        int high = this.size - 1;
        if (high == -1) {
            return -1;
        }
        // A single key is compared directly rather than searched. Callers only test whether the
        // result is negative.
        if (high != 0) {
            int low = 0;
            while (low <= high) {
                int mid = (low + high) >>> 1;
                long diff = this.keys[mid] - key;
                if (diff < 0) {
                    low = mid + 1;
                } else {
                    if (diff <= 0) {
                        return mid;
                    }
                    high = mid - 1;
                }
            }
            // Encodes the insertion point as a negative value. For keys {3,7} and key 5: mid 0
            // gives diff -2, so low becomes 1. Then mid 1 gives diff 2, so high becomes 0. The
            // loop ends and returns -2.
            return -(low + 1);
        }
        long first = this.keys[0];
        if (first == key) {
            return 0;
        }
        return first > key ? -2 : -1;
    }

    public final Object get(long key) {
        int index = find(key);
        if (index >= 0) {
            return this.values[index];
        }
        return null;
    }

    // Returns a copy with the key inserted in sorted order; entries with null values are dropped.
    public final ThreadMap newWith(long key, Object value) {
        int size = this.size;
        Object[] values = this.values;
        int count = 0;
        // Only non-null values are counted, so slots cleared to null are dropped from the copy.
        for (Object existing : values) {
            if (existing != null) {
                count++;
            }
        }
        int newSize = count + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        if (newSize > 1) {
            int src = 0;
            int dst = 0;
            // Copies smaller keys until one exceeds the new key, then places the new key. For
            // {3,7} plus 5: 3 is copied, then 7 > 5, so 5 goes to index 1.
            while (dst < newSize && src < size) {
                long existingKey = this.keys[src];
                Object existingValue = this.values[src];
                if (existingKey > key) {
                    newKeys[dst] = key;
                    newValues[dst] = value;
                    dst++;
                    break;
                }
                if (existingValue != null) {
                    newKeys[dst] = existingKey;
                    newValues[dst] = existingValue;
                    dst++;
                }
                src++;
            }
            // No larger key was found, so the new key goes last, at index count.
            if (src == size) {
                newKeys[count] = key;
                newValues[count] = value;
            } else {
                // Copies the remaining non-null entries after the inserted key until all newSize
                // slots are filled.
                while (dst < newSize) {
                    long existingKey = this.keys[src];
                    Object existingValue = this.values[src];
                    if (existingValue != null) {
                        newKeys[dst] = existingKey;
                        newValues[dst] = existingValue;
                        dst++;
                    }
                    src++;
                }
            }
        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }
        return new ThreadMap(newSize, newKeys, newValues);
    }

    /**
     * Overwrites in place only when the key exists, returning false so the caller rebuilds the map
     * with newWith. Readers already holding this map see the new value.
     */
    public final boolean trySet(long key, Object value) {
        int index = find(key);
        if (index < 0) {
            return false;
        }
        this.values[index] = value;
        return true;
    }
}
