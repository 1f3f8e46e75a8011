package d0;

import androidx.collection.t_2;

import java.util.List;

/**
 * Swaps two positions in place, either in a t_2 or in a List. Both indices must be valid.
 */
public abstract class h_2 {
    public static final void a(t_2 list, int i, int i2) {
        c(list, i, i2);
    }

    public static final void b(List list, int i, int i2) {
        d(list, i, i2);
    }

    private static final void c(t_2 list, int i, int i2) {
        int tmp = list.b(i);
        list.i(i, list.b(i2));
        list.i(i2, tmp);
    }

    private static final void d(List list, int i, int i2) {
        Object tmp = list.get(i);
        list.set(i, list.get(i2));
        list.set(i2, tmp);
    }
}
