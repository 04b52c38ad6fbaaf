/*
 * Runs a quiz on one screen. It takes questions from the quiz view model one at a time, lets the
 * user pick an answer, checks it, reveals the correct answers and the description, and finally
 * shows a result summary. onCreate obtains the view model and onCreateView binds the views.
 * onActivityCreated loads all questions on an IO thread, but only when the view model holds no
 * current question yet. A single action button moves through check, next and finish, chosen by its
 * own label. A menu chronometer measures time, and timeSet carries the elapsed time across pauses
 * and recreation, while saved instance state restores the texts and each answer button's state.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.quiz.dao.QuestionWithAnswers;
import app.util.AnswerUtils;
import app.viewmodel.QuizViewModel;

import com.ixmera.stateemployeetest.governmentexam.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TestFragment extends Fragment implements ResultSummaryProvider {
    public QuizViewModel viewModel;
    /**
     * Elapsed milliseconds shown by the timer, kept while the timer is stopped or not yet created,
     * and used to rebuild its base.
     */
    public long timeSet = 0;
    public RadioGroup answerGroup;
    public TextView questionText;
    public TextView descriptionText;
    public Button checkNextFinishButton;
    /**
     * Null until onCreateOptionsMenu runs, which is why the pause and resume hooks check it.
     */
    public Chronometer timer;
    public LinearLayout testContainer;
    public ProgressBar progressBar;
    public View rootView;
    /** The questions' load, disposed with the view so that its answer reaches no gone screen. */
    public DisposableSingleObserver loading;
    /**
     * Picks the action by the button's lowercased label. The three literals below must equal the
     * lowercased texts of R.string.next, check and finish that this class puts on the button; a
     * label that matches none does nothing.
     */
    public View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button button = (Button) v;
            String buttonText = button.getText().toString().toLowerCase();
            switch(buttonText)
            {
                case "наступне"://next
                {
                    showQuestion(viewModel.nextQuestion());
                    break;
                }
                case "відповісти": //Check
                {
                    // The button only becomes visible after a choice in the group, so a checked id
                    // is expected here.
                    RadioButton checkedButton = rootView.findViewById(answerGroup.getCheckedRadioButtonId());

                    // A correct answer saves progress and counts toward the correct total for the
                    // question's theme id. A wrong answer records the question and counts toward
                    // the wrong total. getResultSummary reads both totals from the view model.
                    if (AnswerUtils.isCorrectAnswer(checkedButton, viewModel)) {
                        // Помічаємо, що відповідаємо на питання
                        viewModel.setAnswerResult(true);
                        viewModel.saveProgress();
                        viewModel.incrementCorrect(viewModel.getCurrentQuestion().question.tId);
                        checkedButton.setBackgroundDrawable(getResources().getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_true));
                    }
                    else {
                        // Помічаємо, що відповідаємо на питання неправильно
                        viewModel.setAnswerResult(false);
                        viewModel.saveQuestionResult(viewModel.getCurrentQuestion().question);
                        viewModel.incrementWrong(viewModel.getCurrentQuestion().question.tId);
                        checkedButton.setBackgroundDrawable(getResources().getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_wrong));
                    }

                    //Показать описание вопроса и правильные ответы
                    revealCorrectAnswer();

                    //Изменить текст на FINISH если вопросы уже закончились
                    if (viewModel.hasNextQuestion())
                        checkNextFinishButton.setText(getResources().getString(com.ixmera.stateemployeetest.governmentexam.R.string.next));
                    else
                        checkNextFinishButton.setText(getResources().getString(com.ixmera.stateemployeetest.governmentexam.R.string.finish));
                    break;
                }
                case "завершити"://finish
                {
                    //Испортировать результаты нашего тестирования в созданное нами диалоговое окно и показать его на экране
                    MainActivity activity = (MainActivity) getActivity();
                    // The summary is built during the click, while the timer is still running, so
                    // it includes the time up to this moment.
                    activity.showResultDialog(getResultSummary());
                    break;
                }
            }
        }
    };

    @Override
    public void onPause(){
        // Setting mCalled stands for the required base call; the fragment machinery throws after
        // the hook if the flag is still false.
        mCalled = true;
        // Pausing keeps the elapsed time rather than the base. With base 1000, a pause at 61000
        // stores 60000; resuming at 90000 sets the base to 30000, so the display continues at one
        // minute and the 29 paused seconds are not counted.
        if (timer != null){
            timer.stop();
            //сохраняем время - время всплывающего диалога
            timeSet = SystemClock.elapsedRealtime() - timer.getBase();
        }
    }

    @Override
    public void onResume() {
        mCalled = true;
        if (timer != null){
            //Убираем из трененнего времени секунды бездействия
            timer.setBase(SystemClock.elapsedRealtime() - timeSet);
            timer.start();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        mCalled = true;

        // A retained instance that already holds a current question keeps its place instead of
        // loading again; the progress bar covers the screen during the load.
        if (viewModel.getCurrentQuestion() == null) {
            showProgress(true);

            // Подписываемся на список сочетаний вопросов и ответов
            loading = viewModel.getAllQuestions().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver() {
                @Override
                public void onSuccess(Object value) {
                    // observeOn puts this on the main thread, so the views can be touched here.
                    // The list is stored and refilled before the first nextQuestion, and the
                    // progress bar is hidden before the question is shown.
                    viewModel.setQuestions((List<QuestionWithAnswers>) value);

                    viewModel.refillQuestions();
                    QuestionWithAnswers question = viewModel.nextQuestion();

                    showProgress(false);
                    showQuestion(question);
                }
                @Override
                public void onError(Throwable e){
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
        // Null when no load was started, which happens when a current question already existed.
        if (loading != null) {
            loading.dispose();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps viewModel and timeSet across activity recreation. The view
        // model is fetched here in onCreate, so it exists before onActivityCreated and
        // onViewStateRestored use it.
        setHasOptionsMenu(true);
        setRetainInstance(true);

        // Reuse the stored view model for this key or create one through the factory
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = QuizViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key scheme as a plain ViewModelProvider get, so one QuizViewModel per fragment
        // store is reused.
        String key = AnswerUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel model = store.get(key);
        if (QuizViewModel.class.isInstance(model)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            model = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, QuizViewModel.class) : factory.create(QuizViewModel.class);
            // A model of another type under the key is replaced and cleared through onCleared.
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

        // Restores only when the view model still has a question, so the saved texts match the
        // question it holds. Keys must match those written in onSaveInstanceState().
        if (savedInstanceState != null && viewModel.getCurrentQuestion() != null){
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setTitle(savedInstanceState.getCharSequence("app_bar_title"));

            // Restored before onResume, which rebuilds the timer base from this value.
            timeSet = savedInstanceState.getLong("time_set");

            questionText.setText(savedInstanceState.getString("question"));
            checkNextFinishButton.setText(savedInstanceState.getString("mCheckNextFinish"));
            descriptionText.setText(savedInstanceState.getString("description"));
            // The saved visibility is one of the View constants, stored as an int.
            descriptionText.setVisibility(savedInstanceState.getInt("questionVisibility"));

            // Each key pairs a prefix with the button's view id, as in onSaveInstanceState, so the
            // buttons must keep the same ids after recreation.
            for (int i = 0; i < answerGroup.getChildCount(); i++) {
                RadioButton rButton = (RadioButton) answerGroup.getChildAt(i);
                rButton.setText(savedInstanceState.getString(AnswerUtils.newBuilder("text").append(rButton.getId()).toString()));
                rButton.setChecked(savedInstanceState.getBoolean("checked" + rButton.getId()));
                rButton.setVisibility(savedInstanceState.getInt("visibility" + rButton.getId()));
                rButton.setEnabled(savedInstanceState.getBoolean("enable" + rButton.getId()));
                // Backgrounds are not saved; they are rebuilt from state. A disabled button means
                // the question was already checked, because revealCorrectAnswer disables them all.
                // The checked button gets the right or wrong look, and an unchecked correct one
                // gets the right look, as after a check click.
                if (!rButton.isEnabled() && rButton.isChecked()) {
                    if (!AnswerUtils.isCorrectAnswer(rButton, viewModel)) {
                        rButton.setBackgroundDrawable(getResources().getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_wrong));
                    }
                    else
                        rButton.setBackgroundDrawable(getResources().getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_true));
                }
                else if (!rButton.isEnabled() && !rButton.isChecked() && AnswerUtils.isCorrectAnswer(rButton, viewModel))
                    rButton.setBackgroundDrawable(getResources().getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_true));
            }
        }
    }

    /**
     * Resets the screen for a new question. The answers list must hold at least as many entries as
     * the group has buttons, because button i shows answer i. The action button is hidden after
     * clearCheck, since clearCheck fires the check-change callback that shows it.
     */
    public void showQuestion(QuestionWithAnswers questionWithAnswers) {
        // Показываем статистику
        ((MainActivity) getActivity()).setToolbarTitle(viewModel.getQuestionNumber());

        // Задаем текст вопроса и варианты ответов с помощью RadioButton
        questionText.setText(questionWithAnswers.question.question);

        // Снимаем отметку с RadioGroup
        answerGroup.clearCheck();

        // Переключаем состояние у кнопок
        for (int i = 0; i < answerGroup.getChildCount(); i++) {
            RadioButton rButton = (RadioButton) answerGroup.getChildAt(i);
            rButton.setEnabled(true);
            // Replaces the right or wrong look left from the last question with the normal state
            // drawable.
            rButton.setBackgroundDrawable(getResources().getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_radio_button_states));
        }

        // Изменяем текст кнопки "Проверить" на "Отвечать"
        checkNextFinishButton.setText(getResources().getString(com.ixmera.stateemployeetest.governmentexam.R.string.check));

        // Скрываем кнопку "Вопрос_ответ"
        checkNextFinishButton.setVisibility(View.INVISIBLE);

        // Скрываем опсиание
        descriptionText.setVisibility(View.GONE);
        // The description is set now but stays hidden until revealCorrectAnswer shows it.
        descriptionText.setText(questionWithAnswers.question.description);

        // Вставляем ответы
        for (int i = 0; i < answerGroup.getChildCount(); i++) {
            RadioButton rButton = (RadioButton) answerGroup.getChildAt(i);
            rButton.setText(questionWithAnswers.answers.get(i).answer);
            rButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables every button, which locks the choice and marks the question as checked for
     * onViewStateRestored, and gives correct buttons the right look. A chosen wrong button keeps
     * the look set by the click handler.
     */
    public void revealCorrectAnswer() { // функция — “Показать правильный ответ”
        // показываем правильный ответ
        for (int i = 0; i < answerGroup.getChildCount(); i++) {
            RadioButton rButton = (RadioButton) answerGroup.getChildAt(i);
            rButton.setEnabled(false);
            if (AnswerUtils.isCorrectAnswer(rButton, viewModel)) {
                rButton.setBackgroundDrawable(getResources().getDrawable(com.ixmera.stateemployeetest.governmentexam.R.drawable.answer_button_true));
            }
        }

        //Отображаем описание
        descriptionText.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        rootView = inflater.inflate(com.ixmera.stateemployeetest.governmentexam.R.layout.test_fragment, container, false);
        progressBar = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.test_progress_bar);
        testContainer = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.test_container);

        answerGroup = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.answer_radio_group);
        // Any check change shows the action button, so it appears once a choice is made, and
        // showQuestion hides it again.
        answerGroup.setOnCheckedChangeListener((arg0, arg1) -> {
            checkNextFinishButton.setVisibility(View.VISIBLE);
        });

        checkNextFinishButton = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.answer_check_next_finish_button);
        // The listener field is set at construction, so it already exists here.
        checkNextFinishButton.setOnClickListener(answerClickListener);

        questionText = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.test_question);
        descriptionText = rootView.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.description_test);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(com.ixmera.stateemployeetest.governmentexam.R.menu.test_timer, menu);

        MenuItem menuItem = menu.findItem(com.ixmera.stateemployeetest.governmentexam.R.id.timer);
        // The chronometer is the menu item's action view. Its base is set so that counting starts
        // from timeSet: 60000 continues at one minute.
        timer = (Chronometer) menuItem.getActionView();
        timer.setPadding(0, 0, 8, 0);
        timer.setFormat("Витрачено часу: %s");

        timer.setBase(SystemClock.elapsedRealtime() - timeSet);
        timer.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case android.R.id.home:
                ((MainActivity) getActivity()).onBackPressed();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        outState.putString("question", questionText.getText().toString());
        outState.putString("description", descriptionText.getText().toString());
        outState.putString("mCheckNextFinish", checkNextFinishButton.getText().toString());

        // Per-button state is keyed by view id, and backgrounds are rebuilt from it on restore.
        for (int i = 0; i < answerGroup.getChildCount(); i++) {
            RadioButton current = (RadioButton) answerGroup.getChildAt(i);
            outState.putString(AnswerUtils.newBuilder("text").append(current.getId()).toString(), current.getText().toString());
            outState.putBoolean("checked" + current.getId(), current.isChecked());
            outState.putInt("visibility" + current.getId(), current.getVisibility());
            outState.putBoolean("enable" + current.getId(), current.isEnabled());
            for(int stat : current.getBackground().getState())
            {
            }
        }

        outState.putInt("questionVisibility", descriptionText.getVisibility());

        outState.putInt("questionVisibility", descriptionText.getVisibility());

        // Stores elapsed time rather than the base, because the elapsedRealtime clock base differs
        // after recreation. Before the menu gives a timer, the time kept so far is stored.
        outState.putLong("time_set", timer == null ? timeSet : SystemClock.elapsedRealtime() - timer.getBase());

        // The toolbar title, which showQuestion sets from the question number, is saved so the
        // restore shows the same number.
        outState.putCharSequence("app_bar_title", ((MainActivity) getActivity()).getSupportActionBar().getTitle());
    }

    @Override
    public String getResultSummary(){
        //Находим, сколько времени потребовалось на тест.
        long elapsedMillis = (SystemClock.elapsedRealtime() - timer.getBase());
        // Splits the whole elapsed seconds into parts: 3725 s gives 1 h, (125 - 5) / 60 = 2 min
        // and 5 s.
        long a = elapsedMillis / 1000;
        long hours = (a - a % 3600) / 3600;
        long seconds = a % 60;
        long minutes = (a % 3600 - seconds) / 60;

        String t = getResources().getString(com.ixmera.stateemployeetest.governmentexam.R.string.result_list_dialog_time, hours, minutes, seconds);

        //А теперь посмотрим, сколько времени нам потребовалось в среднем на вопрос
        long elapsedMillis2 = 0;
        // The average divides the whole seconds by the correct plus wrong count. So 3725 s over 10
        // answers gives 372 s, or 0 h 6 min 12 s; with no answers it stays 0.
        int questions = viewModel.getWrongAnswerCount() + viewModel.getCorrectAnswerCount();
        if (questions != 0) {
            elapsedMillis2 = elapsedMillis / 1000 / (questions);
        }
        long hours2 = (elapsedMillis2 - elapsedMillis2 % 3600) / 3600;
        long seconds2 = elapsedMillis2 % 60;
        long minutes2 = (elapsedMillis2 % 3600 - seconds2) / 60;

        String t2 = getResources().getString(com.ixmera.stateemployeetest.governmentexam.R.string.result_list_dialog_time2, hours2, minutes2, seconds2);

        // The three formatted parts are joined with no separator added.
        return getResources().getString(com.ixmera.stateemployeetest.governmentexam.R.string.result_list_dialog,
                viewModel.getCorrectAnswerCount(),
                viewModel.getWrongAnswerCount()) + t + t2;
    }

    /**
     * Shows exactly one of the progress bar and the test container.
     */
    public void showProgress(boolean status) {
        progressBar.setVisibility(status ? View.VISIBLE : View.GONE);
        testContainer.setVisibility(status ? View.GONE : View.VISIBLE);
    }
}
