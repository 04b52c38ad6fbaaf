package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for AndroidX's LinearLayoutManager, under the shrunk names the code calls: the vertical
 * list that RecyclerView (a ListView) lays out; k(position) scrolls there.
 */
public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
    }

    public void k(int position) {
        recyclerView.setSelection(position);
    }
}
