package d0;

public abstract class j_2 {
    /**
     * Shared empty map. Sharing works because c returns a new map and d finds no key to overwrite.
     */
    private static final k_2 a = new k_2(0, new long[0], new Object[0]);

    public static final k_2 a() {
        return a;
    }
}
