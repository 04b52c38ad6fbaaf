/*
 * Lists themes. The owner fills reviewList, and onBindViewHolder writes each theme's name and a
 * formatted count line into its row. A tap on the row hands that theme to the ThemeClickListener
 * given at construction.
 */
package app.exam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.model.Theme;
import app.exam.fragment.ThemeClickListener;

import com.ixmera.stateemployeetest.governmentexam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per theme with its name and its right and wrong answers; a tap opens the theme.
 */
public class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.ThemeHolder> {
    /**
     * The owner fills or replaces this list; the adapter reads it only when binding rows and
     * counting them.
     */
    public List<Theme> reviewList = new ArrayList<>();
    public final ThemeClickListener listener;

    public ThemesAdapter(ThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        Theme theme = reviewList.get(position);
        holder.name.setText(theme.theme);
        // theme_counts takes the right count as its first argument and the wrong count as its
        // second; 5 right and 2 wrong fill its placeholders in that order.
        holder.counts.setText(holder.itemView.getResources().getString(R.string.theme_counts, theme.getTrueCount(), theme.getFalseCount()));
        // Each bind sets a fresh click listener that captures this row's theme, so a recycled row
        // opens the theme it now shows.
        holder.itemView.setOnClickListener(view -> listener.onThemeClick(theme));
    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    public static class ThemeHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView counts;

        public ThemeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.theme_name);
            counts = itemView.findViewById(R.id.theme_counts);
        }
    }
}
