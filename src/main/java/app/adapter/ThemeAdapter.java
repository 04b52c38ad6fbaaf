/*
 * Shows a list of questions, each row built from one QuestionWithAnswers. setItems swaps in a new
 * list and tells the RecyclerView to redraw every row. onBindViewHolder then fills a row's two
 * text views from the item at that position. QuestionHolder looks the views up once per inflated
 * row, so binding only sets text.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView;

import app.db.model.Tally;
import app.quiz.dao.QuestionWithAnswers;

import com.ixmera.stateemployeetest.governmentexam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per question with its text and its answers, the true one marked.
 */
public class ThemeAdapter extends Adapter<ThemeAdapter.QuestionHolder> {
    public List<QuestionWithAnswers> items = new ArrayList<>();
    /** The position of the last row shown. */
    public int lastPosition = 0;

    /**
     * The list is kept as given, not copied, and must not be null because getItemCount reads its
     * size.
     */
    public void setItems(List<QuestionWithAnswers> items) {
        this.items = items;
        mObservable.notifyChanged();
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        QuestionWithAnswers item = items.get(position);
        holder.question.setText(item.question.question);
        StringBuilder answers = new StringBuilder();
        for (Tally answer : item.answers) {
            // An answer with truth 1 gets a check mark and any other a bullet; answers Paris (1)
            // and Rome (0) build "✔ Paris\n• Rome\n".
            answers.append(answer.truth == 1 ? "✔ " : "• ").append(answer.answer).append('\n');
        }
        // trim drops the final newline, and a question with no answers shows empty text.
        holder.answers.setText(answers.toString().trim());
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class QuestionHolder extends RecyclerView.ViewHolder {
        public final TextView question;
        public final TextView answers;

        public QuestionHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question_text);
            answers = itemView.findViewById(R.id.question_answers);
        }
    }
}
