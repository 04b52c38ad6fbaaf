/*
 * Shows the questions of one theme, chosen by the theme_id argument, with a bottom menu that
 * continues a saved test, starts a new one or starts a test on mistakes through the hosting
 * activity. onCreate keeps the theme name for the title, and onCreateView builds the list and the
 * menu. onActivityCreated reads the theme's saved progress and list position from preferences,
 * then observes the theme's questions and scrolls back to that position when they arrive. onStop
 * writes the position back under the same key, so the list reopens where it was left. The instance
 * is retained, so its fields outlive the views.
 */
package app.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle.State;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixmera.stateemployeetest.governmentexam.MainActivity;

import java.util.List;

public class QuestionListFragment extends Fragment {
    public ThemeAdapter questionAdapter;

    public String themeName;
    /**
     * Progress stored in preferences under the theme id; 0 means there is nothing to continue, and
     * the menu actions branch on it.
     */
    public int savedProgress = 0;
    public boolean firstLaunch = false;
    public LinearLayoutManager layoutManager;
    /**
     * List position applied each time the questions arrive; only values above 0 cause a scroll.
     */
    public int scrollPosition = 0;
    public LiveData<List<QuestionWithAnswers>> themeQuestions;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
        firstLaunch = ((MainActivity) getActivity()).getSharedPreferences("first_launch_prefs", Context.MODE_PRIVATE).getBoolean("QuestionListFragment", true);
        if (firstLaunch) ((MainActivity) getActivity()).showExplainDialog(com.ixmera.stateemployeetest.governmentexam.R.string.explain_dialog_question_message, "QuestionListFragment");
        int themeId = mArguments.getInt("theme_id");

        // Preference keys are the theme id as text: for theme 7, progress is read under "7" and
        // the position under "7position".
        String tmp = String.valueOf(themeId);
        savedProgress = ((MainActivity) getActivity()).readPrefInt(tmp);
        scrollPosition = ((MainActivity) getActivity()).readPrefInt(tmp+"position");

        // Reuse the stored view model for this key or create one through the factory
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = QuestionsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key scheme as a plain ViewModelProvider get, so this fragment's store holds one
        // shared instance for both paths.
        String key = AnswerUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel model = store.get(key);
        if (QuestionsViewModel.class.isInstance(model)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            model = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, QuestionsViewModel.class) : factory.create(QuestionsViewModel.class);
            // A model of another type under the key is replaced and cleared through onCleared.
            ViewModel previous = store.mMap.put(key, model);
            if (previous != null) {
                previous.onCleared();
            }
        }
        QuestionsViewModel questionsViewModel = (QuestionsViewModel) model;
        // The hook runs again each time the screen comes back from the back stack: the observer of
        // the visit before goes first.
        if (themeQuestions != null) themeQuestions.removeObservers(this);
        themeQuestions = questionsViewModel.getThemeQuestions(themeId);
        themeQuestions.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                List questions = (List) value;
                questionAdapter.setItems(questions);
                // The scroll comes after setItems, so the adapter already holds the rows the
                // position refers to. A stored 0 or below leaves the list at the top.
                if (scrollPosition > 0) layoutManager.scrollToPosition(scrollPosition);
            }
        });
    }

    /**
     * Stores one less than the adapter's lastPosition. With lastPosition 12 it saves 11, and the
     * next visit scrolls to row 11; with lastPosition 0 it saves -1, which the scroll check skips.
     */
    @Override
    public void onStop() {
        // Must build the same key as the load in onActivityCreated, or the position is never found.
        String tmp = String.valueOf(mArguments.getInt("theme_id"))+"position";

        ((MainActivity) getActivity()).savePrefInt(tmp, questionAdapter.lastPosition - 1);
        mCalled = true;
    }

    @Override
    public void onResume() {
        // Title comes from the theme argument read in onCreate.
        mCalled = true;
        ((MainActivity) getActivity()).getSupportActionBar()
                .setTitle(themeName);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setHasOptionsMenu(true);

        // The theme argument is read once here and kept for onResume, which runs on every return
        // to the screen.
        themeName = mArguments.getString("theme");
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        // Keeps the progress read from preferences under the key id.
        outState.putInt("id", savedProgress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(com.ixmera.stateemployeetest.governmentexam.R.layout.questions_idtheme_fragment, container, false);

        BottomNavigationView navigation = v.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.questions_bottom_nav_menu);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        RecyclerView questionList = v.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.questions_list);

        questionAdapter = new ThemeAdapter();
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        questionList.setLayoutManager(layoutManager);
        questionList.setAdapter(questionAdapter);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            // The home (up) button goes back like the system back key; any other item returns
            // false and stays unhandled here.
            case android.R.id.home:
                ((MainActivity) getActivity()).onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * Each action acts only while the lifecycle is at least STARTED. Selections made while stopped
     * do nothing, yet still return true and count as handled.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        switch (item.getItemId()) {
            case com.ixmera.stateemployeetest.governmentexam.R.id.action_continue_test:
                if (lifecycle.mState.isAtLeast(State.STARTED)){
                    // Continuing needs positive progress: with 5 the question screen opens at 5,
                    // and with 0 or less a short notice shows instead.
                    if (savedProgress > 0)
                        ((MainActivity) getActivity()).showQuestionFragment(mArguments.getInt("theme_id"), savedProgress);
                    else
                        Toast.makeText(getContext() , com.ixmera.stateemployeetest.governmentexam.R.string.no_saved_questions, Toast.LENGTH_SHORT).show();

                }
                return true;
            case com.ixmera.stateemployeetest.governmentexam.R.id.action_start_test_from_questions:
                if (lifecycle.mState.isAtLeast(State.STARTED)){
                    // A new test starts at 0 only when the progress is exactly 0. Any other value,
                    // a negative one included, shows the continue confirmation dialog instead.
                    if (savedProgress == 0)
                        ((MainActivity) getActivity()).showQuestionFragment(mArguments.getInt("theme_id"), 0);
                    else
                        ((MainActivity) getActivity()).showContinueConfirmDialog();
                }
                return true;
            case com.ixmera.stateemployeetest.governmentexam.R.id.action_start_work_on_the_mistakes_from_questions:
                if (lifecycle.mState.isAtLeast(State.STARTED)){
                    ((MainActivity) getActivity()).startMistakesTest(mArguments.getInt("theme_id"));
                }
                return true;
            // Returning false for unknown items keeps the navigation view from selecting them.
            default:
                return false;
        }
    };


}
