/*
 * Provides a static accessor that returns the result of e_2.q.a().
 */
package composeruntime;

public abstract class f_2 {
    public static final e_2 a() {
        return e_2.q.a();
    }
}
