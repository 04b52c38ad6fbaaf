package a.o.d;

import android.content.Context;

/**
 * Stand-in for AndroidX's DividerItemDecoration, under its shrunk name: the divider between a
 * list's rows, which the ListView under RecyclerView draws.
 */
public class h {
    public h(Context context, int orientation) {
    }
}
