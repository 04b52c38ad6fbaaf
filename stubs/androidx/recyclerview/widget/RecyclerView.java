package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Stand-in for AndroidX's RecyclerView (an AAR), on the framework ListView, which binds and
 * recycles the rows that show. Its Adapter's mObservable.notifyChanged() redraws the list.
 */
public class RecyclerView extends ListView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only links the list: ListView lays the rows out either way, while AndroidX's RecyclerView
     * shows nothing without a manager.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.recyclerView = this;
    }

    /** Adds a divider between rows; ListView draws its own, so nothing more is needed. */
    public void addItemDecoration(DividerItemDecoration decoration) {
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
        /** The adapter's observers: notifyChanged() tells them that the whole data set changed. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are always created with view type 0, so getItemViewType is never used, unlike
            // AndroidX.
            VH holder = convertView == null ? onCreateViewHolder(parent, 0) : (VH) convertView.getTag();
            holder.itemView.setTag(holder);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }

        public final class AdapterDataObservable {
            public void notifyChanged() {
                notifyDataSetChanged();
            }
        }
    }
}
