package d0;

public abstract class m_2 {
    /**
     * i_2 compares this with l_2.a() to tell the main thread apart.
     */
    public static final long a() {
        return Thread.currentThread().getId();
    }
}
