/*
 * Shows one row per Theme in results, in list order. Each row holds the theme's name and its right
 * and wrong counts in three separate text views, which ResultHolder finds once per inflated row.
 */
package app.exam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.model.Theme;

import com.ixmera.stateemployeetest.governmentexam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per theme with its right and wrong answers, in the order of results.
 */
public class UserResultsAdapter extends RecyclerView.Adapter<UserResultsAdapter.ResultHolder> {
    public List<Theme> results = new ArrayList<>();

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultHolder holder, int position) {
        Theme theme = results.get(position);
        holder.theme.setText(theme.theme);
        // The counts are made strings first, because TextView.setText with an int would look the
        // number up as a string resource id; a count of 7 shows "7".
        holder.right.setText(String.valueOf(theme.getTrueCount()));
        holder.wrong.setText(String.valueOf(theme.getFalseCount()));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static class ResultHolder extends RecyclerView.ViewHolder {
        public final TextView theme;
        public final TextView right;
        public final TextView wrong;

        public ResultHolder(View itemView) {
            super(itemView);
            theme = itemView.findViewById(R.id.user_result_theme);
            right = itemView.findViewById(R.id.user_result_right);
            wrong = itemView.findViewById(R.id.user_result_wrong);
        }
    }
}
