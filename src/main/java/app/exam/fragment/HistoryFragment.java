package app.exam.fragment;

import a.m.a0;
import a.m.c0;
import a.m.d0;
import a.m.r;
import a.m.x;
import a.m.z;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ThemeAdapter;
import app.quiz.dao.QuestionWithAnswers;
import app.util.AnswerUtils;
import app.viewmodel.QuestionsViewModel;

import com.ixmera.stateemployeetest.governmentexam.MainActivity;

import java.util.List;

/**
 * Lists history questions and offers to start a test.
 */
public class HistoryFragment extends Fragment {
    public Button startTestButton;
    public ThemeAdapter historyAdapter;
    public boolean firstLaunch = false;
    public LiveData<List<QuestionWithAnswers>> historyQuestions;
    @Override
    public void a(Bundle savedInstanceState) {
        F = true;
        // The explanation dialog is shown while the per-screen flag under the key HistoryFragment
        // is unset or true; the same key is passed to the dialog.
        firstLaunch = ((MainActivity) h()).getSharedPreferences("first_launch_prefs", Context.MODE_PRIVATE).getBoolean("HistoryFragment", true);
        if (firstLaunch) ((MainActivity) h()).showExplainDialog(com.ixmera.stateemployeetest.governmentexam.R.string.explain_dialog_history_message, "HistoryFragment");

        // Reuse the stored view model for this key or create one through the factory
        d0 store = d();
        z factory = l();
        String canonicalName = QuestionsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key scheme as the other screens, so the QuestionsViewModel instance in this store
        // is shared rather than recreated.
        String key = AnswerUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        x model = store.a(key);
        if (QuestionsViewModel.class.isInstance(model)) {
            if (factory instanceof c0) {
                ((c0) factory).a(model);
            }
        } else {
            model = factory instanceof a0 ? ((a0) factory).a(key, QuestionsViewModel.class) : factory.a(QuestionsViewModel.class);
            x previous = store.a.put(key, model);
            if (previous != null) {
                previous.b();
            }
        }
        QuestionsViewModel questionsViewModel = (QuestionsViewModel) model;

        // The hook runs again each time the screen comes back from the back stack: the observer of
        // the visit before goes first.
        if (historyQuestions != null) historyQuestions.removeObservers(this);
        historyQuestions = questionsViewModel.getHistoryQuestions();
        historyQuestions.a(this, new r() {
            @Override
            public void a(Object value) {
                List questions = (List) value;
                // historyAdapter is created in the view-creation method; the list is swapped in
                // whole on each new value.
                historyAdapter.setItems(questions);
            }
        });
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        e(true);
        c(true);
    }

    @Override
    public View a (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(com.ixmera.stateemployeetest.governmentexam.R.layout.history_fragment, container, false);

        ((MainActivity) h()).m()
                .a(com.ixmera.stateemployeetest.governmentexam.R.string.history_title);

        RecyclerView historyList = (RecyclerView) v.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.history_list);
        startTestButton = (Button) v.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.history_start_test_button);
        startTestButton.setOnClickListener(startTestClickListener);

        historyAdapter = new ThemeAdapter();
        historyList.setLayoutManager(new LinearLayoutManager(h().getApplicationContext()));
        historyList.setAdapter(historyAdapter);

        return v;
    }

    @Override
    public boolean a(MenuItem item){
        switch (item.getItemId()){
            case android.R.id.home:
                ((MainActivity) h()).onBackPressed();
                return true;
            default:
                return false;
        }
    }

    public View.OnClickListener startTestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((MainActivity) h()).showFragment2();
        }
    };
}
