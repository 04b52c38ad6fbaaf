package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for AndroidX's LinearLayoutManager (an AAR): the vertical list that RecyclerView (a
 * ListView) lays out; scrollToPosition(position) scrolls there.
 */
public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Throws until attached; AndroidX defers it.
     */
    public void scrollToPosition(int position) {
        recyclerView.setSelection(position);
    }
}
