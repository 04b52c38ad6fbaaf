package a.e;

import android.util.LongSparseArray;

/**
 * Stand-in for AndroidX's LongSparseArray, under the shrunk names the code calls; android's own
 * LongSparseArray does the work.
 */
public class e<E> extends LongSparseArray<E> {
    public e(int initialCapacity) {
        super(initialCapacity);
    }

    public E a(long key) {
        return get(key);
    }

    public void c(long key, E value) {
        put(key, value);
    }

    public int c() {
        return size();
    }

    public long a(int index) {
        return keyAt(index);
    }

    public E b(int index) {
        return valueAt(index);
    }
}
