package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for AndroidX's DividerItemDecoration (an AAR): the divider between a list's rows, which
 * the ListView under RecyclerView draws.
 */
public class DividerItemDecoration {
    /**
     * Ignores both arguments, unlike AndroidX.
     */
    public DividerItemDecoration(Context context, int orientation) {
    }
}
