/*
 * Runs one quiz session: it loads a theme's questions on a background thread, shows them one at a
 * time in a radio group, and grades each choice through the view model. The view model holds the
 * question list, the current question and the correct and wrong counts. A single button moves
 * through three stages (check, next and finish), chosen by its own label, and the finish stage
 * hands a result summary to the activity. A chronometer in the options menu times the session. It
 * is saved to the instance bundle along with the view texts, states and colors, and read back when
 * the view is rebuilt.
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
import app.viewmodel.QuizViewModel;
import app.util.AnswerUtils;

import com.ixmera.stateemployeetest.governmentexam.MainActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TestFragment3 extends Fragment implements ResultSummaryProvider {


    /**
     * Fetched in onCreate from this fragment's own view model store, so quiz progress outlives
     * view rebuilds.
     */
    public QuizViewModel viewModel;
    public View rootView;
    public RadioGroup answerGroup;
    public TextView questionView, descriptionView;
    public Button checkButton;
    public ProgressBar progressBar;
    public LinearLayout testContainer;
    /**
     * Comes from the options menu, so it stays null until onCreateOptionsMenu runs; the pause and
     * resume hooks check for that.
     */
    public Chronometer timer;
    /**
     * Elapsed milliseconds the timer had shown when last stopped or saved; each new chronometer
     * base is computed from it, so time already spent carries over.
     */
    public long timeSet = 0;
    /**
     * Read from the arguments in onCreate; 0 loads questions by level, and any other value goes to
     * the range query along with the theme id.
     */
    public int mode;
    public int themeId;
    /** The questions' load, disposed with the view so that its answer reaches no gone screen. */
    public DisposableSingleObserver loading;


    /**
     * Freezes the count by keeping the elapsed time in timeSet, since the chronometer's base alone
     * cannot survive the stop; stopped at 90 s, timeSet becomes 90000.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.stop();
            timeSet = SystemClock.elapsedRealtime() - timer.getBase();
        }
    }

    /**
     * Moves the base forward by the paused span so time spent away is not counted; with timeSet
     * 90000 the display restarts at 1:30, however long the pause lasted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (timer != null) {
            timer.setBase(SystemClock.elapsedRealtime() - timeSet);
            timer.start();
        }
    }


    /**
     * Starts the question load, or leaves the screen when a restored state has no current question
     * to show.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Questions are loaded only on a fresh start with nothing in the view model; if a current
        // question exists, onViewStateRestored() refills the views from the bundle instead.
        if (viewModel.getCurrentQuestion() == null && savedInstanceState == null) {
            showProgressBar(true);
            Single<List<QuestionWithAnswers>> single;
            // The two loads differ only in the query: both run on the io scheduler and deliver on
            // the main thread, where the handlers may touch views.
            if (mode == 0) {
                single = viewModel.getQuestionsByLevel(themeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                loading = single.subscribeWith(new DisposableSingleObserver<List<QuestionWithAnswers>>() {
                    @Override
                    public void onSuccess(List<QuestionWithAnswers> result) {
                        // The list goes into the view model before nextQuestion() is asked for,
                        // and the spinner is hidden before the question fills the container it
                        // reveals.
                        viewModel.setQuestions(result);
                        QuestionWithAnswers question = viewModel.nextQuestion();
                        showProgressBar(false);
                        showQuestion(question);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        // A failed load leaves no question to ask: the empty dialog says so and
                        // leads back.
                        ((MainActivity) getActivity()).showEmptyDialog();
                    }
                });
            } else {
                single = viewModel.getQuestionsInRange(themeId, mode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                loading = single.subscribeWith(new DisposableSingleObserver<List<QuestionWithAnswers>>() {
                    @Override
                    public void onSuccess(List<QuestionWithAnswers> result) {
                        viewModel.setQuestions(result);
                        QuestionWithAnswers question = viewModel.nextQuestion();
                        showProgressBar(false);
                        showQuestion(question);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        ((MainActivity) getActivity()).showEmptyDialog();
                    }
                });
            }
        } else if (viewModel.getCurrentQuestion() == null && savedInstanceState != null) {
            // A bundle exists but the view model holds no current question, so
            // onViewStateRestored() has nothing to fill in; the fragment is popped off the back
            // stack instead.
            getActivity().getSupportFragmentManager().popBackStack();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loading is only assigned on the fresh-start path, so on a restore it can still be null
        // here.
        if (loading != null) {
            loading.dispose();
        }
    }

    /**
     * Reads the theme and mode, turns on the options menu that carries the timer, and fetches the
     * view model; onActivityCreated() relies on viewModel being set by this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Keeps this instance, and with it timeSet, themeId and mode, across configuration
        // changes.
        setRetainInstance(true);
        themeId = mArguments.getInt("KEY_THEME_ID");
        // The mode is stored under the theme id as text, so theme 7 reads key "7"; Bundle.getInt
        // gives 0 when the key is absent, which selects the by-level load.
        mode = mArguments.getInt(String.valueOf(themeId));
        // look up the view model in the fragment's store, creating it through the factory if missing
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = QuizViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key format as ViewModelProvider's default key, so the store holds a single
        // QuizViewModel, whichever way it is fetched.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel instance = store.get(key);
        // isInstance is false for null, so an empty slot falls through to the create branch.
        if (QuizViewModel.class.isInstance(instance)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(instance);
            }
        } else {
            // A keyed factory also receives the store key; any other factory gets only the class.
            instance = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, QuizViewModel.class) : factory.create(QuizViewModel.class);
            // put returns whatever held the key before; onCleared() is called on it only when there
            // was one.
            ViewModel previous = store.mMap.put(key, instance);
            if (previous != null) {
                previous.onCleared();
            }
        }
        viewModel = (QuizViewModel) instance;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reads back exactly the keys written in onSaveInstanceState(); renaming one side breaks
        // the restore.
        if (savedInstanceState != null && viewModel.getCurrentQuestion() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(savedInstanceState.getCharSequence("app_bar_title"));
            // Restored before onResume computes the chronometer base from it, so the timer
            // continues from the saved count.
            timeSet = savedInstanceState.getLong("time_set");
            questionView.setText(savedInstanceState.getString("question"));
            checkButton.setText(savedInstanceState.getString("mCheckNextFinish"));
            descriptionView.setText(savedInstanceState.getString("description"));
            descriptionView.setVisibility(savedInstanceState.getInt("questionVisibility"));
            for (int i = 0; i < answerGroup.getChildCount(); i++) {
                RadioButton answerButton = ((RadioButton) answerGroup.getChildAt(i));
                answerButton.setText(savedInstanceState.getString("text" + answerButton.getId()));
                // setChecked fires the group's listener from onCreateView, so a restored choice
                // also shows the check button again.
                answerButton.setChecked(savedInstanceState.getBoolean("checked" + answerButton.getId()));
                answerButton.setVisibility(savedInstanceState.getInt("visibility" + answerButton.getId()));
                answerButton.setEnabled(savedInstanceState.getBoolean("enable" + answerButton.getId()));
                // A disabled button marks an answered question: a checked one is painted green or
                // red by correctness, and among unchecked ones only the correct answer is painted,
                // matching what showCorrectAnswer() and the click handler drew.
                if (answerButton.isEnabled() == false && answerButton.isChecked() == true) {
                    if (AnswerUtils.isCorrectAnswer(answerButton, viewModel)) {
                        answerButton.setBackgroundDrawable(getResources()
                                .getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_true));
                    } else {
                        answerButton.setBackgroundDrawable(getResources()
                                .getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_wrong));
                    }
                } else if (answerButton.isEnabled() == false && answerButton.isChecked() == false){
                    if (AnswerUtils.isCorrectAnswer(answerButton, viewModel)) {
                        answerButton.setBackgroundDrawable(getResources()
                                .getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_true));
                    }
                }
            }
        }
    }

    /**
     * Fills the views with one question and returns every control to its unanswered state. It also
     * stores the current question's id in preferences, under the theme id as text. Called for the
     * first question and for each next one.
     */
    public void showQuestion(QuestionWithAnswers question) {
        ((MainActivity) getActivity()).setToolbarTitle(viewModel.getQuestionNumber());
        questionView.setText(question.question.question);
        // clearCheck() fires the group's listener, which shows the check button, so hiding it has
        // to come after; the button reappears once an answer is picked.
        answerGroup.clearCheck();
        // Re-enables the buttons and drops the colors left by the previous question.
        resetButtons();
        checkButton.setText(getResources().getString(com.ixmera.stateemployeetest.governmentexam.R.string.check));
        checkButton.setVisibility(View.INVISIBLE);
        descriptionView.setVisibility(View.GONE);
        descriptionView.setText(question.question.description);
        // Answers are matched to radio buttons by position, so a question needs at least as many
        // answers as the group has buttons, or get(i) throws.
        for (int i = 0; i < answerGroup.getChildCount(); i++) {
            ((RadioButton) answerGroup.getChildAt(i)).setText(question.answers.get(i).answer);
            ((RadioButton) answerGroup.getChildAt(i)).setVisibility(View.VISIBLE);
        }
        ((MainActivity) getActivity()).savePrefInt(String.valueOf(themeId),
                viewModel.getCurrentQuestion().question.id);
    }

    /**
     * Disables every answer; onViewStateRestored() relies on the disabled state to know the
     * question was already answered. Only the correct answer is painted here, so a wrong choice
     * painted earlier stays red.
     */
    public void showCorrectAnswer() {
        for (int i = 0; i < answerGroup.getChildCount(); i++) {
            RadioButton answerButton = (RadioButton) answerGroup.getChildAt(i);
            answerButton.setEnabled(false);
            if (AnswerUtils.isCorrectAnswer(answerButton, viewModel)) {
                answerButton.setBackgroundDrawable(getResources()
                        .getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_true));
            }
        }
        descriptionView.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes showCorrectAnswer(): every button becomes selectable again with the default
     * state-list background.
     */
    private void resetButtons() {
        for (int i = 0; i < answerGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) answerGroup.getChildAt(i);
            button.setEnabled(true);
            button.setBackgroundDrawable(getResources()
                    .getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_radio_button_states));
        }
    }

    /**
     * Shows either the spinner or the quiz container, never both; true means loading.
     */
    public void showProgressBar(boolean action) {
        progressBar.setVisibility(action ? View.VISIBLE : View.GONE);
        testContainer.setVisibility(action ? View.GONE : View.VISIBLE);
    }

    /**
     * Inflates the layout and fills the view fields that every other view method in this class
     * reads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.ixmera.stateemployeetest.governmentexam.R.layout.test_fragment, container, false);
        progressBar = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.test_progress_bar);
        testContainer = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.test_container);
        answerGroup = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.answer_radio_group);
        // The lambda reads checkButton only when it fires, so assigning it on the next line is
        // enough; any change of check, even clearing, shows the button.
        answerGroup.setOnCheckedChangeListener((group, checkedId) -> checkButton.setVisibility(View.VISIBLE));
        checkButton = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.answer_check_next_finish_button);
        checkButton.setOnClickListener(answerClickListener);
        questionView = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.test_question);
        descriptionView = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.description_test);
        return rootView;
    }

    /**
     * Creates the timer with its base taken from timeSet: with 90000 the chronometer starts at
     * 1:30, so time from before a rebuild is kept.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.ixmera.stateemployeetest.governmentexam.R.menu.test_timer, menu);
        MenuItem timerItem = menu.findItem(com.ixmera.stateemployeetest.governmentexam.R.id.timer);
        timer = (Chronometer) timerItem.getActionView();
        timer.setPadding(0, 0, 8, 0);
        // The %s is replaced by the chronometer's elapsed time text.
        timer.setFormat("Витрачено часу: %s");
        timer.setBase(SystemClock.elapsedRealtime() - timeSet);
        timer.start();
    }

    /**
     * Home goes through the activity's back handling; returning false leaves other items to other
     * handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ((MainActivity) getActivity()).onBackPressed();
                return true;
        }
        return false;
    }

    //click listener for the check / next / finish button
    public View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The lowercased label picks the stage, so the check, next and finish strings set on
            // this button must lowercase to these case labels; text that matches none does
            // nothing.
            String action = ((Button) v).getText().toString().toLowerCase();
            switch (action) {
                case "відповісти":
                    int radioButtonID = answerGroup.getCheckedRadioButtonId();
                    RadioButton answerButton = rootView.findViewById(radioButtonID);
                    // A correct pick counts toward the question's tId; a wrong one also saves the
                    // question through saveQuestionResult() before counting.
                    if (AnswerUtils.isCorrectAnswer(answerButton, viewModel)) {
                        viewModel.setAnswerResult(true);
                        viewModel.incrementCorrect(viewModel.getCurrentQuestion().question.tId);
                        answerButton.setBackgroundDrawable(getResources()
                                .getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_true));
                    } else {
                        viewModel.setAnswerResult(false);
                        viewModel.saveQuestionResult(viewModel.getCurrentQuestion().question);
                        viewModel.incrementWrong(viewModel.getCurrentQuestion().question.tId);
                        answerButton.setBackgroundDrawable(getResources()
                                .getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_wrong));
                    }
                    // Runs after the chosen button is painted, so a wrong pick keeps its red while
                    // the correct answer turns green beside it.
                    showCorrectAnswer();
                    // The label set here is what the next click will switch on.
                    if (viewModel.hasNextQuestion()) {
                        checkButton.setText(getResources().getString(com.ixmera.stateemployeetest.governmentexam.R.string.next));
                    } else {
                        checkButton.setText(getResources().getString(com.ixmera.stateemployeetest.governmentexam.R.string.finish));
                    }
                    break;
                case "наступне":
                    QuestionWithAnswers question = viewModel.nextQuestion();
                    showQuestion(question);
                    break;
                // Ends the session by handing the activity the text built by getResultSummary().
                case "завершити":
                    MainActivity activity = (MainActivity) getActivity();
                    activity.showResultDialog(getResultSummary());
                    break;
            }
        }
    };

    /**
     * Writes every value that onViewStateRestored() reads back; per-button entries use a prefix
     * plus the view id, such as "text" + id for the label.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putString("question", questionView.getText().toString());
        outState.putString("description", descriptionView.getText().toString());
        outState.putString("mCheckNextFinish", checkButton.getText().toString());
        for (int i = 0; i < answerGroup.getChildCount(); i++) {
            RadioButton answerButton = ((RadioButton) answerGroup.getChildAt(i));
            outState.putString("text" + answerButton.getId(), answerButton.getText().toString());
            outState.putBoolean("checked" + answerButton.getId(), answerButton.isChecked());
            outState.putInt("visibility" + answerButton.getId(), answerButton.getVisibility());
            outState.putBoolean("enable" + answerButton.getId(), answerButton.isEnabled());
        }

        outState.putInt("questionVisibility", descriptionView.getVisibility());
        outState.putInt("questionVisibility", descriptionView.getVisibility());
        // Saves the live elapsed time rather than timeSet, because the timer is still running
        // here; before the menu gives a timer, timeSet is all there is.
        long elapsedTime = timer == null ? timeSet : SystemClock.elapsedRealtime() - timer.getBase();
        outState.putLong("time_set", elapsedTime);
        // Saves the toolbar title, which showQuestion() set from the question number.
        outState.putCharSequence("app_bar_title", ((MainActivity) getActivity()).getSupportActionBar().getTitle());
    }

    /**
     * Builds the result text from the counts and the chronometer: the elapsed time is split into
     * hours, minutes and seconds, then the per-question average is split the same way.
     */
    @Override
    public String getResultSummary() {
        String result;

        // Holds whole seconds, the elapsed milliseconds divided by 1000; relies on timer having
        // been created by onCreateOptionsMenu.
        long elapsedMillis = (SystemClock.elapsedRealtime() - timer.getBase()) / 1000;

        // Example: 3725 s gives hours (3725 − 125) / 3600 = 1, seconds 3725 % 60 = 5, minutes (125
        // − 5) / 60 = 2.
        long hours = (elapsedMillis - elapsedMillis % 3600) / 3600;
        long seconds = elapsedMillis % 60;
        long minutes = (elapsedMillis % 3600 - seconds) / 60;

        result = getResources()
                .getString(com.ixmera.stateemployeetest.governmentexam.R.string.result_list_dialog_time, hours, minutes, seconds);

        // Counts only answered questions, since each check adds to exactly one of the two counts.
        int questionAmount = viewModel.getWrongAnswerCount() + viewModel.getCorrectAnswerCount();
        long averageTime;
        long averageTimeHours;
        long averageTimeSeconds;
        long averageTimeMinutes;

        // With no answers the average is set to 0 rather than dividing by zero.
        if (questionAmount != 0) {
            averageTime = (elapsedMillis / questionAmount);
        } else {
            averageTime = 0;
        }

        // Example: 3725 s over 5 answers averages 745 s, which splits into 0 hours, 12 minutes and
        // 25 seconds.
        averageTimeHours = (averageTime - averageTime % 3600) / 3600;
        averageTimeSeconds = averageTime % 60;
        averageTimeMinutes = (averageTime % 3600 - averageTimeSeconds) / 60;


        String averageTimeValue = getResources()
                .getString(
                        com.ixmera.stateemployeetest.governmentexam.R.string.result_list_dialog_time2,
                        averageTimeHours,
                        averageTimeMinutes,
                        averageTimeSeconds
                );

        String informationString = getResources()
                .getString(com.ixmera.stateemployeetest.governmentexam.R.string.result_list_dialog,
                        viewModel.getCorrectAnswerCount(), viewModel.getWrongAnswerCount());

        // The final text is the counts, then the total time, then the average.
        informationString = informationString + result + averageTimeValue;

        return informationString;
    }
}
