package composeruntime;

import androidx.collection.MutableIntList;

import java.util.List;

/**
 * Swaps two positions in place, either in a MutableIntList or in a List. Both indices must be
 * valid.
 */
public abstract class ListSwap {
    public static final void swap(MutableIntList list, int i, int i2) {
        swapEntries(list, i, i2);
    }

    public static final void swap(List list, int i, int i2) {
        swapEntries(list, i, i2);
    }

    private static final void swapEntries(MutableIntList list, int i, int i2) {
        int tmp = list.get(i);
        list.set(i, list.get(i2));
        list.set(i2, tmp);
    }

    private static final void swapEntries(List list, int i, int i2) {
        Object tmp = list.get(i);
        list.set(i, list.get(i2));
        list.set(i2, tmp);
    }
}
