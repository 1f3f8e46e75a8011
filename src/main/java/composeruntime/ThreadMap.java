package d0;

/**
 * Map from long keys to values. Keys must stay sorted ascending for the binary search, and a null
 * value marks a dropped entry.
 */
public final class k_2 {
    private final int a;
    private final long[] b;
    private final Object[] c;

    public k_2(int size, long[] keys, Object[] values) {
        this.a = size;
        this.b = keys;
        this.c = values;
    }

    // Binary search over the sorted keys; a negative result means the key is absent.
    private final int a(long key) {
        int high = this.a - 1;
        if (high == -1) {
            return -1;
        }
        if (high != 0) {
            int low = 0;
            while (low <= high) {
                int mid = (low + high) >>> 1;
                long diff = this.b[mid] - key;
                if (diff < 0) {
                    low = mid + 1;
                } else {
                    if (diff <= 0) {
                        return mid;
                    }
                    high = mid - 1;
                }
            }
            // Encodes the insertion point as -(low + 1). For example, keys [3, 7] and key 5 end
            // with low 1, giving -2.
            return -(low + 1);
        }
        long first = this.b[0];
        if (first == key) {
            return 0;
        }
        return first > key ? -2 : -1;
    }

    public final Object b(long key) {
        int index = a(key);
        if (index >= 0) {
            return this.c[index];
        }
        return null;
    }

    // Returns a copy with the key inserted in sorted order; entries with null values are dropped.
    public final k_2 c(long key, Object value) {
        int size = this.a;
        Object[] values = this.c;
        int count = 0;
        for (Object existing : values) {
            if (existing != null) {
                count++;
            }
        }
        // For example, values [a, null, b] give count 2 and newSize 3.
        int newSize = count + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        // Merge pass: copy live entries below key, place key, then copy the remaining live
        // entries.
        if (newSize > 1) {
            int src = 0;
            int dst = 0;
            while (dst < newSize && src < size) {
                long existingKey = this.b[src];
                Object existingValue = this.c[src];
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
            // Every scanned key was at or below key, so key goes last at index count.
            if (src == size) {
                newKeys[count] = key;
                newValues[count] = value;
            } else {
                while (dst < newSize) {
                    long existingKey = this.b[src];
                    Object existingValue = this.c[src];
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
        return new k_2(newSize, newKeys, newValues);
    }

    /**
     * Overwrites in place only when the key exists, returning false so the caller rebuilds the map
     * with c. Readers already holding this map see the new value.
     */
    public final boolean d(long key, Object value) {
        int index = a(key);
        if (index < 0) {
            return false;
        }
        this.c[index] = value;
        return true;
    }
}
