package composeruntime;

public abstract class ThreadMapKt {
    /**
     * Shared empty map. Sharing works because newWith returns a new map and trySet finds no key to
     * overwrite.
     */
    private static final ThreadMap emptyThreadMap = new ThreadMap(0, new long[0], new Object[0]);

    public static final ThreadMap getEmptyThreadMap() {
        return emptyThreadMap;
    }
}
