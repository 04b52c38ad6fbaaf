/*
 * Runs a timed multiple-choice test. Questions come from a QuizViewModel kept in the fragment's
 * ViewModelStore and are shown one at a time in a radio group, while a single button moves from
 * checking the chosen answer to the next question and finally to a summary of right and wrong
 * counts and elapsed time. onCreate finds or creates the model, onCreateView binds the layout, and
 * onActivityCreated starts an asynchronous load only when the model holds no questions yet.
 * Elapsed time passes through timeForLastSecond between pause, resume, menu creation and saved
 * state, and each answer's text, check, visibility and enabled flag is saved and restored under
 * matching Bundle keys.
 */
package app.exam.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.quiz.dao.QuestionWithAnswers;

import app.util.AnswerUtils;

import app.viewmodel.QuizViewModel;

import com.ixmera.stateemployeetest.governmentexam.MainActivity;
import com.ixmera.stateemployeetest.governmentexam.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * A {@link Fragment} that launches the test for exams.
 *
 */

public class TestFragment2 extends Fragment implements ResultSummaryProvider {
    public ProgressBar progressBar;
    /**
     * Shown in place of progressBar by setLoading, and hidden while questions load.
     */
    public LinearLayout testContainer;
    public RadioGroup answersGroup;
    public Button checkNextFinishButton;
    public TextView questionView;
    public TextView descriptionView;

    public QuizViewModel viewModel;
    /**
     * Elapsed test time in milliseconds. It is subtracted from SystemClock.elapsedRealtime() to
     * rebuild the chronometer base.
     */
    public long timeForLastSecond = 0;

    public View mRootView;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why pause, resume and save check it
     * first.
     */
    public Chronometer mChronometer;
    /** The questions' load, disposed with the view so that its answer reaches no gone screen. */
    public DisposableSingleObserver loading;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public TestFragment2(){
    }

    @Override
    public void onPause() {
        mCalled = true;
        // Stopping the clock and keeping its elapsed time excludes the paused span. For example, a
        // base of 10,000 read at 70,000 stores 60,000, and onResume then sets the base to now
        // minus 60,000.
        if (mChronometer != null) {
            mChronometer.stop();
            timeForLastSecond = SystemClock.elapsedRealtime() - mChronometer.getBase();
        }
    }

    @Override
    public void onResume() {
        mCalled = true;

        if (mChronometer != null) {
            mChronometer.setBase(SystemClock.elapsedRealtime() - timeForLastSecond);
            mChronometer.start();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;

        // A model that already holds questions skips loading. The screen is then filled from saved
        // state in onViewStateRestored instead.
        if (viewModel.getQuestions() == null) {
            setLoading(true);
            // The load runs on the IO scheduler and reports back on the main thread, because the
            // callbacks touch views.
            loading = viewModel.loadQuestions().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver() {
                @Override
                public void onSuccess(Object result) {
                    List questions = (List) result;
                    // An empty result gets the same empty dialog as a failed load, and no question
                    // is shown.
                    if (questions.size() == 0){
                        ((MainActivity) getActivity()).showEmptyDialog();
                    } else{
                        // The questions are stored in the model first, and the first question is
                        // then taken from it.
                        viewModel.setQuestions(questions);
                        QuestionWithAnswers question = viewModel.nextQuestion();

                        // The container is made visible before showQuestion fills it.
                        setLoading(false);
                        showQuestion(question);

                    }
                }
                @Override
                public void onError(Throwable e) {
                    // A failed load leaves no question to ask: the empty dialog says so and leads
                    // back.
                    ((MainActivity) getActivity()).showEmptyDialog();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending load from calling back into views of a layout that has been
        // torn down.
        if (loading != null) {
            loading.dispose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the fragment gets no onCreateOptionsMenu call, so the chronometer is never
        // created.
        setHasOptionsMenu(true);

        // The fragment instance is kept across configuration changes, so fields such as viewModel
        // and timeForLastSecond survive them.
        setRetainInstance(true);

        // Same lookup as ViewModelProvider.get(QuizViewModel.class)
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = QuizViewModel.class.getCanonicalName();
        // getCanonicalName() returns null for local and anonymous classes, which leaves no key to
        // store the model under.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.get(key);
        // An existing QuizViewModel under the key is reused, so questions loaded before recreation
        // stay available to the getQuestions() checks in onActivityCreated and onViewStateRestored.
        if (QuizViewModel.class.isInstance(model)) {
            // A factory that implements OnRequeryFactory is told each time a stored model is
            // handed out again.
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            // A KeyedFactory also receives the store key, while a plain factory gets only the
            // class.
            model = factory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) factory).create(key, QuizViewModel.class)
                    : factory.create(QuizViewModel.class);
            // A model of another type already stored under the key is displaced, and onCleared() is
            // called on it.
            ViewModel previous = store.mMap.put(key, model);
            if (previous != null) {
                previous.onCleared();
            }
        }
        viewModel = (QuizViewModel) model;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        mCalled = true;

        // State is restored only while the model still holds questions. Otherwise the saved view
        // state is ignored, and onActivityCreated starts a fresh load.
        if (savedInstanceState != null && viewModel.getQuestions() != null) {
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(savedInstanceState.getCharSequence("app_bar_title"));

            // The restored elapsed time is used when onCreateOptionsMenu or onResume next sets the
            // chronometer base.
            timeForLastSecond = savedInstanceState.getLong("time_set");

            questionView.setText(savedInstanceState.getString("question"));

            checkNextFinishButton.setText(savedInstanceState.getString("mCheckNextFinish"));


            descriptionView.setText(savedInstanceState.getString("description"));

            // The stored int is one of View's visibility constants, passed back as it was read.
            descriptionView.setVisibility(savedInstanceState.getInt("questionVisibility"));

            // Keys are built from each radio button's view id and must match those written in
            // onSaveInstanceState.
            for (int i = 0; i < answersGroup.getChildCount(); i++) {
                RadioButton answer = (RadioButton) answersGroup.getChildAt(i);

                answer.setText(savedInstanceState.getString("text" + answer.getId()));
                answer.setChecked(savedInstanceState.getBoolean("checked" + answer.getId()));
                answer.setVisibility(savedInstanceState.getInt("visibility" + answer.getId()));
                answer.setEnabled(savedInstanceState.getBoolean("enable" + answer.getId()));

                // A disabled, checked answer is the one picked on a question that was already
                // revealed. It gets the correct or wrong background, as the click handler gave it.
                if (!answer.isEnabled() && answer.isChecked()){
                    answer.setBackgroundDrawable(AnswerUtils.isCorrectAnswer(answer, viewModel)
                            ? getResources().getDrawable(R.drawable.answer_button_true)
                            : getResources().getDrawable(R.drawable.answer_button_wrong));
                } else if (answer.isEnabled() == false
                        && answer.isChecked() == false
                        && AnswerUtils.isCorrectAnswer(answer, viewModel)){
                    // A disabled correct answer that was not picked is marked as correct again, as
                    // revealAnswers does.
                    answer.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.answer_button_true));
                }
            }
        }
    }

    /**
     * Puts the question's text and answers on screen and returns every control to its unanswered
     * state.
     */
    public void showQuestion(QuestionWithAnswers question) {
        ((MainActivity) getActivity()).setToolbarTitle(viewModel.getQuestionNumber());

        questionView.setText(question.question.question);

        // Clearing the check can fire the checked-change listener set in onCreateView, which shows
        // the button. Hiding the button below runs after this, so it stays hidden until the user
        // picks an answer.
        answersGroup.clearCheck();

        for (int i = 0; i < answersGroup.getChildCount(); i++) {
            RadioButton answer = (RadioButton) answersGroup.getChildAt(i);

            answer.setEnabled(true);
            // Re-enabling the answer and resetting its background removes the marks left by the
            // previous reveal.
            answer.setBackgroundDrawable(getResources().getDrawable(R.drawable.answer_radio_button_states));
        }

        checkNextFinishButton.setText(getResources().getString(R.string.check));
        checkNextFinishButton.setVisibility(View.INVISIBLE);

        descriptionView.setVisibility(View.GONE);
        // The description is set now but stays hidden until revealAnswers shows it.
        descriptionView.setText(question.question.description);

        for (int i = 0; i < answersGroup.getChildCount(); i++) {
            RadioButton answer = (RadioButton) answersGroup.getChildAt(i);

            // Answers are matched to radio buttons by position. question.answers therefore needs
            // at least as many entries as the group has children, or get(i) throws.
            answer.setText(question.answers.get(i).answer);
            answer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Locks every answer, marks the correct ones and shows the description. The chosen wrong
     * answer keeps the wrong background the click handler gave it before this call.
     */
    public void revealAnswers() {
        for (int i = 0; i < answersGroup.getChildCount(); i++) {
            RadioButton answer = (RadioButton) answersGroup.getChildAt(i);

            // Disabled answers lock the question. The enabled flag is also what onViewStateRestored
            // uses to tell a revealed question apart.
            answer.setEnabled(false);

            if (AnswerUtils.isCorrectAnswer(answer, viewModel)) {
                answer.setBackgroundDrawable(getResources().getDrawable(R.drawable.answer_button_true));
            }
        }

        descriptionView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.test_fragment, container, false);

        progressBar = mRootView.findViewById(R.id.test_progress_bar);
        testContainer = mRootView.findViewById(R.id.test_container);
        answersGroup = mRootView.findViewById(R.id.answer_radio_group);
        // The check button appears as soon as any answer is picked. The lambda reads the field
        // only when the listener fires, so assigning the button below is in time.
        answersGroup.setOnCheckedChangeListener((radioGroup, id) ->
                checkNextFinishButton.setVisibility(View.VISIBLE));

        checkNextFinishButton = (Button)
                mRootView.findViewById(R.id.answer_check_next_finish_button);
        // One listener serves all three roles of the button. Which one it plays depends on the
        // button's current label.
        checkNextFinishButton.setOnClickListener(answerClickListener);

        questionView = mRootView.findViewById(R.id.test_question);
        descriptionView = mRootView.findViewById(R.id.description_test);

        return mRootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.test_timer, menu);

        MenuItem item = menu.findItem(R.id.timer);
        mChronometer = (Chronometer) item.getActionView();
        // The right padding of 8 is in pixels, since setPadding takes raw pixel values.
        mChronometer.setPadding(0, 0, 8, 0);

        // The %s in the format is replaced by the chronometer's own elapsed-time text.
        mChronometer.setFormat("Витрачено часу: %s");
        // timeForLastSecond is 0 on a fresh start. After onPause() or a restore, it carries the
        // display on from the earlier elapsed time.
        mChronometer.setBase(SystemClock.elapsedRealtime() - timeForLastSecond);
        mChronometer.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home button is handled like the back button. Other items return false and
        // are left to other handlers.
        if (id == android.R.id.home) {
            ((MainActivity) getActivity()).onBackPressed();

            return true;
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each key must match the one read back in onViewStateRestored.
        outState.putString("question", questionView.getText().toString());

        outState.putString("description", descriptionView.getText().toString());

        outState.putString("mCheckNextFinish", checkNextFinishButton.getText().toString());

        for (int i = 0; i < answersGroup.getChildCount(); i++) {
            RadioButton answer = (RadioButton) answersGroup.getChildAt(i);

            // Each key is a prefix joined to the radio button's view id, so the ids must stay the
            // same between save and restore.
            outState.putString("text" + answer.getId(), answer.getText().toString());

            outState.putBoolean("checked" + answer.getId(), answer.isChecked());

            outState.putInt("visibility" + answer.getId(), answer.getVisibility());

            outState.putBoolean("enable" + answer.getId(), answer.isEnabled());

            for (int j : answer.getBackground().getState()) {

            }
        }

        outState.putInt("questionVisibility", descriptionView.getVisibility());

        outState.putInt("questionVisibility", descriptionView.getVisibility());

        // Elapsed time, rather than the base, is stored, so time spent while the fragment was gone
        // is not counted after restore. Before the menu gives a chronometer, the time kept so far
        // is stored.
        outState.putLong("time_set", mChronometer == null ? timeForLastSecond : SystemClock.elapsedRealtime() - mChronometer.getBase());
        // The action bar title, which showQuestion sets from the question number, is restored in
        // onViewStateRestored.
        outState.putCharSequence("app_bar_title", ((MainActivity)getActivity()).getSupportActionBar().getTitle());
    }

    @Override
    public String getResultSummary() {
        // Whole seconds on the chronometer. For example, 3725 s gives 1 h 2 min 5 s.
        long time = (SystemClock.elapsedRealtime() - mChronometer.getBase()) / 1000;
        // The whole hours, minutes and seconds come from the remainders. For 3725 s: hours = (3725
        // - 125) / 3600 = 1, minutes = (125 - 5) / 60 = 2, seconds = 3725 % 60 = 5.
        long hours = (time - (time % 3600)) / 3600;
        long minutes = (time % 3600 - (time % 60)) / 60;
        long seconds = time % 60;

        String timeLine = getResources().getString(R.string.result_list_dialog_time, hours, minutes, seconds);

        // The time line is appended after the right and wrong counts that the model has tallied
        // through setAnswerResult.
        return getResources().getString(R.string.result_list_dialog,
                viewModel.getCorrectAnswerCount(), viewModel.getWrongAnswerCount())
                + timeLine;
    }

    public void setLoading(boolean isLoading) {
        // Exactly one of the progress bar and the test container is visible at a time.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        testContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    public View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The lowercased label selects the action, so the check, next and finish string
            // resources must lowercase to these literals. A label that matches no case does
            // nothing.
            switch (((Button) view).getText().toString().toLowerCase()) {
                case "відповісти": {

                        // The button only becomes visible once an answer is checked, so the group
                        // normally has a checked id here.
                        int checkedRadioButtonId = answersGroup.getCheckedRadioButtonId();
                        RadioButton checkedAnswerButton =
                                (RadioButton) mRootView.findViewById(checkedRadioButtonId);

                        // The result goes into the model, where it feeds the counts in
                        // getResultSummary, and the picked answer is marked correct or wrong.
                        if (AnswerUtils.isCorrectAnswer(checkedAnswerButton, viewModel)) {
                            viewModel.setAnswerResult(true);
                            checkedAnswerButton
                                    .setBackgroundDrawable(
                                            getResources().getDrawable(R.drawable.answer_button_true));
                        } else {
                            viewModel.setAnswerResult(false);
                            checkedAnswerButton
                                    .setBackgroundDrawable(
                                            getResources().getDrawable(R.drawable.answer_button_wrong));
                        }

                        // Revealing after marking the pick leaves both the chosen answer and the
                        // correct one visibly marked.
                        revealAnswers();
                        // After the last question the label becomes finish, so the next tap opens
                        // the result dialog instead of asking for another question.
                        if(viewModel.hasNextQuestion()) {
                            checkNextFinishButton
                                    .setText(getResources().getString(R.string.next));
                        }else{
                            checkNextFinishButton
                                    .setText(getResources().getString(R.string.finish));
                        }
                    break;
                }
                case "наступне": {
                    // Assumes hasNextQuestion was true when the label was set, since this label is
                    // only given in that case.
                    showQuestion(viewModel.nextQuestion());

                    break;
                }
                case "завершити": {
                    ((MainActivity) getActivity()).showResultDialog(getResultSummary());
                    break;
                }
                default:
                    break;
            }
        }
    };
}
