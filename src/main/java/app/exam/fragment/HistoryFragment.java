/*
 * Shows the questions that the questions view model reports as history, with a button that hands
 * the start of a history test to the hosting activity. onCreateView builds the list, its adapter
 * and the button listener. onActivityCreated runs after it: it shows a first-launch explanation
 * while the preference flag is still true, gets the view model and feeds each emitted list into
 * the adapter. The instance is retained across activity recreation, so its fields, including the
 * LiveData being observed, outlive the views.
 */
package app.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ThemeAdapter;
import app.quiz.dao.QuestionWithAnswers;
import app.util.AnswerUtils;
import app.viewmodel.QuestionsViewModel;

import com.ixmera.stateemployeetest.governmentexam.MainActivity;

import java.util.List;

public class HistoryFragment extends Fragment {
    public Button startTestButton;
    public ThemeAdapter historyAdapter;
    public boolean firstLaunch = false;
    public LiveData<List<QuestionWithAnswers>> historyQuestions;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Setting mCalled marks the hook as run; the fragment machinery checks this flag after the
        // call and throws if it is still false.
        mCalled = true;
        // The flag is read from the first_launch_prefs file under the fragment's class name, and a
        // missing entry counts as true, so the explanation keeps showing until false is stored
        // under that key.
        firstLaunch = ((MainActivity) getActivity()).getSharedPreferences("first_launch_prefs", Context.MODE_PRIVATE).getBoolean("HistoryFragment", true);
        if (firstLaunch) ((MainActivity) getActivity()).showExplainDialog(com.ixmera.stateemployeetest.governmentexam.R.string.explain_dialog_history_message, "HistoryFragment");

        // Reuse the stored view model for this key or create one through the factory
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = QuestionsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key joins the lifecycle library's default-key prefix with the canonical class name,
        // the same key a plain ViewModelProvider get uses, so both paths reach one instance in
        // this fragment's store.
        String key = AnswerUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel model = store.get(key);
        if (QuestionsViewModel.class.isInstance(model)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            model = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, QuestionsViewModel.class) : factory.create(QuestionsViewModel.class);
            // A model of another type stored under the same key is replaced, and onCleared lets it
            // release its work.
            ViewModel previous = store.mMap.put(key, model);
            if (previous != null) {
                previous.onCleared();
            }
        }
        QuestionsViewModel questionsViewModel = (QuestionsViewModel) model;

        // The hook runs again each time the screen comes back from the back stack: the observer of
        // the visit before goes first.
        if (historyQuestions != null) historyQuestions.removeObservers(this);
        historyQuestions = questionsViewModel.getHistoryQuestions();
        historyQuestions.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                List questions = (List) value;
                // historyAdapter is created in onCreateView, which runs before this hook, so it
                // exists when the first list arrives.
                historyAdapter.setItems(questions);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The options menu flag lets onOptionsItemSelected receive the home button, and retaining
        // the instance keeps the fields across activity recreation.
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(com.ixmera.stateemployeetest.governmentexam.R.layout.history_fragment, container, false);

        ((MainActivity) getActivity()).getSupportActionBar()
                .setTitle(com.ixmera.stateemployeetest.governmentexam.R.string.history_title);

        RecyclerView historyList = v.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.history_list);
        startTestButton = v.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.history_start_test_button);
        startTestButton.setOnClickListener(startTestClickListener);

        historyAdapter = new ThemeAdapter();
        historyList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        historyList.setAdapter(historyAdapter);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            // The home (up) button goes back like the system back key; returning false for other
            // items leaves them to other handlers.
            case android.R.id.home:
                ((MainActivity) getActivity()).onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * The listener is created with the object, so it already exists when onCreateView attaches it
     * to the button.
     */
    public View.OnClickListener startTestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((MainActivity) getActivity()).startHistoryTest();
        }
    };
}
