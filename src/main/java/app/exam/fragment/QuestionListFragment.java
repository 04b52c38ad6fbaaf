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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ThemeAdapter;
import app.quiz.dao.QuestionWithAnswers;
import app.util.AnswerUtils;
import app.viewmodel.QuestionsViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixmera.stateemployeetest.governmentexam.MainActivity;

import java.util.List;

/**
 * Questions of one theme, chosen by the theme_id argument, with a bottom menu to continue, restart
 * or drill mistakes.
 */
public class QuestionListFragment extends Fragment {
    public ThemeAdapter questionAdapter;

    public String themeName;
    public int savedProgress = 0;
    public boolean firstLaunch = false;
    public LinearLayoutManager layoutManager;
    public int scrollPosition = 0;
    public LiveData<List<QuestionWithAnswers>> themeQuestions;

    @Override
    public void a(Bundle savedInstanceState) {
        F = true;
        // The explanation dialog is shown while the per-screen flag under the key
        // QuestionListFragment is unset or true.
        firstLaunch = ((MainActivity) h()).getSharedPreferences("first_launch_prefs", Context.MODE_PRIVATE).getBoolean("QuestionListFragment", true);
        if (firstLaunch) ((MainActivity) h()).showExplainDialog(com.ixmera.stateemployeetest.governmentexam.R.string.explain_dialog_question_message, "QuestionListFragment");
        int themeId = g.getInt("theme_id");

        // Saved values are keyed by the theme id as text: the id alone for test progress, id plus
        // position for the list position, e.g. 12 and 12position.
        String tmp = String.valueOf(themeId);
        savedProgress = ((MainActivity) h()).readPrefInt(tmp);
        scrollPosition = ((MainActivity) h()).readPrefInt(tmp+"position");

        // Reuse the stored view model for this key or create one through the factory
        d0 store = d();
        z factory = l();
        String canonicalName = QuestionsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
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
        if (themeQuestions != null) themeQuestions.removeObservers(this);
        themeQuestions = questionsViewModel.getThemeQuestions(themeId);
        themeQuestions.a(this, new r() {
            @Override
            public void a(Object value) {
                List questions = (List) value;
                questionAdapter.setItems(questions);
                // Scrolls only for positive values, so a stored 0 or -1 leaves the list at the
                // top.
                if (scrollPosition > 0) layoutManager.k(scrollPosition);
            }
        });
    }

    @Override
    public void z() {
        // Must build the same key as the load in a(Bundle), or the position is never found.
        String tmp = String.valueOf(g.getInt("theme_id"))+"position";

        ((MainActivity) h()).savePrefInt(tmp, questionAdapter.lastPosition - 1);
        F = true;
    }

    @Override
    public void C() {
        // Title comes from the theme argument read in b(Bundle).
        F = true;
        ((MainActivity) h()).m()
                .a(themeName);
    }


    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        c(true);
        e(true);

        // The arguments must carry both theme and theme_id.
        themeName = g.getString("theme");
    }

    @Override
    public void d(Bundle outState){
        outState.putInt("id", savedProgress);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(com.ixmera.stateemployeetest.governmentexam.R.layout.questions_idtheme_fragment, container, false);

        BottomNavigationView navigation = v.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.questions_bottom_nav_menu);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        RecyclerView questionList = (RecyclerView) v.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.questions_list);

        questionAdapter = new ThemeAdapter();
        layoutManager = new LinearLayoutManager(h().getApplicationContext());
        questionList.setLayoutManager(layoutManager);
        questionList.setAdapter(questionAdapter);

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

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        switch (item.getItemId()) {
            case com.ixmera.stateemployeetest.governmentexam.R.id.action_continue_test:
                if (lifecycle.b.a(a.m.h.b_2.STARTED)){
                    // Continuing needs saved progress; with none a short message is shown instead.
                    if (savedProgress > 0)
                        ((MainActivity) h()).showQuestionFragment(g.getInt("theme_id"), savedProgress);
                    else
                        Toast.makeText(k() , com.ixmera.stateemployeetest.governmentexam.R.string.no_saved_questions, Toast.LENGTH_SHORT).show();

                }
                return true;
            case com.ixmera.stateemployeetest.governmentexam.R.id.action_start_test_from_questions:
                if (lifecycle.b.a(a.m.h.b_2.STARTED)){
                    // A fresh start runs directly from 0 only without saved progress; otherwise
                    // the user is asked before it is discarded.
                    if (savedProgress == 0)
                        ((MainActivity) h()).showQuestionFragment(g.getInt("theme_id"), 0);
                    else
                        ((MainActivity) h()).showContinueConfirmDialog();
                }
                return true;
            case com.ixmera.stateemployeetest.governmentexam.R.id.action_start_work_on_the_mistakes_from_questions:
                if (lifecycle.b.a(a.m.h.b_2.STARTED)){
                    ((MainActivity) h()).showThemeDetail(g.getInt("theme_id"));
                }
                return true;
            default:
                return false;
        }
    };


}
