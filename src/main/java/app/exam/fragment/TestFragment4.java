/*
 * Runs a timed quiz screen. onCreate reads the theme id and gets a QuizViewModel from the
 * fragment's own ViewModelStore. onActivityCreated then loads that theme's questions, or all
 * questions when the id is 0, unless the model already holds a current question, and shows the
 * first one. A single button moves through check, next and finish by its label, colours the
 * answers and ends in a result dialog built by getResultSummary. A Chronometer from the options
 * menu keeps the elapsed time, and onSaveInstanceState and onViewStateRestored pass the visible
 * widget state through shared bundle keys.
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
import com.ixmera.stateemployeetest.governmentexam.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 Test screen where the user answers the questions of one theme, or of all themes,
 while a timer counts the time spent.
*/

public class TestFragment4 extends Fragment implements ResultSummaryProvider {
	/**
	 * Argument key whose int value onCreate reads into themeId; a missing key yields 0, which
	 * selects all themes.
	 */
	private static final String KEY_THEME_ID = "KEY_THEME_ID";

	public View rootView;

	public TextView questionText;
	public TextView descriptionText;
	public QuizViewModel viewModel;
	public ProgressBar progressBar;
	public LinearLayout contentContainer;
	/**
	 * 0 loads the questions of all themes; any other value loads only that theme's questions.
	 */
	public int themeId;
	public Chronometer timer;
	/**
	 * Milliseconds counted before the timer last stopped; the Chronometer base is set to now minus
	 * this value so that counting continues from it.
	 */
	public long elapsedTime = 0;
	public RadioGroup answerGroup;
	public Button checkNextButton;
	/** The questions' load, disposed with the view so that its answer reaches no gone screen. */
	public DisposableSingleObserver loading;

	/**
	 * Handles every click of the single action button. The lowercased label picks the step, so the
	 * labels set from R.string.check, next and finish must lowercase to these case strings, or a
	 * click does nothing.
	 */
	public View.OnClickListener answerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (((Button) view).getText().toString().toLowerCase()) {
				case "відповісти": {
					int selectedId = answerGroup.getCheckedRadioButtonId();
					// Only the chosen button gets the true or wrong background here;
					// disableAnswers then also marks the correct one.
					final RadioButton answerButton = rootView.findViewById(selectedId);
					if (AnswerUtils.isCorrectAnswer(answerButton, viewModel)) {
						viewModel.setAnswerResult(true);
						// Only a correct answer is passed to saveAnswer, while both outcomes go to
						// setAnswerResult.
						viewModel.saveAnswer(viewModel.getCurrentQuestion().question);
						answerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.answer_button_true));
					} else {
						viewModel.setAnswerResult(false);
						answerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.answer_button_wrong));
					}
					disableAnswers();
					// The new label decides the next click: finish on the last question, next
					// otherwise.
					if (!viewModel.hasNextQuestion()) {
						checkNextButton.setText(getResources().getString(R.string.finish));
					} else {
						checkNextButton.setText(getResources().getString(R.string.next));
					}
					break;
				}
				case "наступне": {
					// nextQuestion advances the model, and showQuestion resets the group and
					// returns the label to the check step.
					showQuestion(viewModel.nextQuestion());
					break;
				}
				case "завершити": {
					((MainActivity) getActivity()).showResultDialog(getResultSummary());
					// Ends the quiz by showing the answer counts and the time in the activity's
					// result dialog.
					break;
				}
			}
		}
	};
	
	@Override
	public void onPause() {
		super.onPause();
		// timer exists only after the menu is inflated in onCreateOptionsMenu.
		if (timer != null) {
			timer.stop();
			// Storing the span rather than the base lets onResume rebase the timer, so time spent
			// paused is not counted. For example, with base 1000 and now 61000, elapsedTime is
			// 60000; resuming at 90000 sets the base to 30000, and the timer shows 60 s again.
			elapsedTime = SystemClock.elapsedRealtime() - timer.getBase();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// timer exists only after the menu is inflated in onCreateOptionsMenu.
		if (timer != null) {
			timer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
			timer.start();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A model that already holds a current question skips the load; otherwise the progress bar
		// shows until the questions arrive.
		if (viewModel.getCurrentQuestion() == null) {
			showLoading(true);
			if (themeId == 0) {
				// subscribeOn runs the query on an IO thread and observeOn delivers the result on
				// the main thread, where views may be touched. The observer is kept in loading so
				// that onDestroyView can dispose it.
				loading = viewModel.loadAllQuestions()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeWith(new DisposableSingleObserver() {
						@Override
						public void onSuccess(Object result) {
							List questions = (List) result;
							// An empty list opens the empty dialog and leaves the progress bar
							// showing.
							if (questions.size() == 0) {
								((MainActivity) getActivity()).showEmptyDialog();
							} else {
								viewModel.setQuestions(questions);
								// After setQuestions, one call to nextQuestion yields the question
								// shown first.
								QuestionWithAnswers question = viewModel.nextQuestion();
								showLoading(false);
								showQuestion(question);
							}
						}

						@Override
						public void onError(Throwable error) {
							// A failed load leaves no question to ask: the empty dialog says so
							// and leads back.
							((MainActivity) getActivity()).showEmptyDialog();
						}
					});
			} else {
				// Same flow as the all-themes branch, limited to the questions of themeId.
				loading = viewModel.loadThemeQuestions(themeId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeWith(new DisposableSingleObserver() {
						@Override
						public void onSuccess(Object result) {
							List questions = (List) result;
							if (questions.size() == 0) {
								((MainActivity) getActivity()).showEmptyDialog();
							} else {
								viewModel.setQuestions(questions);
								QuestionWithAnswers question = viewModel.nextQuestion();
								showLoading(false);
								showQuestion(question);
							}
						}

						@Override
						public void onError(Throwable error) {
							((MainActivity) getActivity()).showEmptyDialog();
						}
					});
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Null when the model already had a question and no load was started.
		if (loading != null) {
			loading.dispose();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// A retained instance keeps fields such as viewModel and elapsedTime across configuration
		// changes.
		setRetainInstance(true);
		Bundle bundle = mArguments;
		themeId = bundle.getInt(KEY_THEME_ID);
		ViewModelStore store = getViewModelStore();
		ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
		String canonicalName = QuizViewModel.class.getCanonicalName();
		if (canonicalName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		Class<QuizViewModel> modelClass = QuizViewModel.class;
		// One key per class: a QuizViewModel already in this fragment's store is reused, and
		// anything else stored under the key is replaced after its onCleared() runs.
		String key = AnswerUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
		ViewModel model = store.get(key);
		if (modelClass.isInstance(model)) {
			if (factory instanceof ViewModelProvider.OnRequeryFactory) {
				((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
			}
		} else {
			model = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, QuizViewModel.class) : factory.create(QuizViewModel.class);
			ViewModel previous = store.mMap.put(key, model);
			if (previous != null) {
				previous.onCleared();
			}
		}
		viewModel = (QuizViewModel) model;
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// State is restored only while the view model still holds a question. The keys must match
		// those written in onSaveInstanceState().
		if (savedInstanceState != null && viewModel.getCurrentQuestion() != null) {
			((MainActivity) getActivity()).getSupportActionBar().setTitle(savedInstanceState.getCharSequence("app_bar_title"));
			// onResume, which runs after this, rebases a running timer from the restored value.
			elapsedTime = savedInstanceState.getLong("time_set");
			questionText.setText(savedInstanceState.getString("question"));
			checkNextButton.setText(savedInstanceState.getString("mCheckNextFinish"));
			descriptionText.setText(savedInstanceState.getString("description"));
			descriptionText.setVisibility(savedInstanceState.getInt("questionVisibility"));
			// Each radio button's state is keyed by its view id, so saving and restoring need the
			// same layout ids.
			for (int i = 0;i < answerGroup.getChildCount();i++) {
				RadioButton button = (RadioButton) answerGroup.getChildAt(i);
				button.setText(savedInstanceState.getString(new StringBuilder("text").append(button.getId()).toString()));
				button.setChecked(savedInstanceState.getBoolean("checked" + button.getId()));
				button.setVisibility(savedInstanceState.getInt("visibility" + button.getId()));
				button.setEnabled(savedInstanceState.getBoolean("enable" + button.getId()));
				// A disabled button means the question was already checked. The chosen answer is
				// redrawn as true or wrong, and the others are redrawn only when correct, matching
				// what the click listener and disableAnswers drew.
				if (!button.isEnabled() && button.isChecked()) {
					if (AnswerUtils.isCorrectAnswer(button, viewModel)) {
						button.setBackgroundDrawable(getResources().getDrawable(R.drawable.answer_button_true));
					} else {
						button.setBackgroundDrawable(getResources().getDrawable(R.drawable.answer_button_wrong));
					}
				} else if (!button.isEnabled() && !button.isChecked()) {
					if (AnswerUtils.isCorrectAnswer(button, viewModel)) {
						button.setBackgroundDrawable(getResources().getDrawable(R.drawable.answer_button_true));
					}
				}
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is not attached here because the fragment manager adds it to the container.
		rootView = inflater.inflate(R.layout.test_fragment, container, false);
		progressBar = rootView.findViewById(R.id.test_progress_bar);
		contentContainer = rootView.findViewById(R.id.test_container);
		answerGroup = rootView.findViewById(R.id.answer_radio_group);
		// Any change of the check shows the button; showQuestion hides it again after clearing the
		// check.
		answerGroup.setOnCheckedChangeListener((radioGroup, i) -> {
			checkNextButton.setVisibility(View.VISIBLE);
		});
		checkNextButton = rootView.findViewById(R.id.answer_check_next_finish_button);
		checkNextButton.setOnClickListener(answerClickListener);
		questionText = rootView.findViewById(R.id.test_question);
		descriptionText = rootView.findViewById(R.id.description_test);
		return rootView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.test_timer, menu);
		View view = menu.findItem(R.id.timer).getActionView();
		// The timer is the menu item's action view, so it exists only once this menu is inflated.
		timer = ((Chronometer) view);
		timer.setPadding(0, 0, 8, 0);
		timer.setFormat("Витрачено часу: %s");
		// A base of now minus elapsedTime continues from the kept time; on a first run elapsedTime
		// is 0, so counting starts at zero.
		timer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
		timer.start();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				((MainActivity) getActivity()).onBackPressed();
				return true;
			}
		}
		// False leaves items other than home to other handlers.
		return false;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the texts, the button label and each radio button's text, check, visibility and
		// enabled state under the keys that onViewStateRestored reads; the saved label keeps the
		// click listener's step.
		outState.putString("question", questionText.getText().toString());
		outState.putString("description", descriptionText.getText().toString());
		outState.putString("mCheckNextFinish", checkNextButton.getText().toString());
		for (int i = 0;i < answerGroup.getChildCount();i++) {
			RadioButton answerButton = (RadioButton) answerGroup.getChildAt(i);
			outState.putString(new StringBuilder("text").append(answerButton.getId()).toString(), answerButton.getText().toString());
			outState.putBoolean("checked" + answerButton.getId(), answerButton.isChecked());
			outState.putInt("visibility" + answerButton.getId(), answerButton.getVisibility());
			outState.putBoolean("enable" + answerButton.getId(), answerButton.isEnabled());
		}
		outState.putInt("questionVisibility", descriptionText.getVisibility());
		outState.putInt("questionVisibility", descriptionText.getVisibility());
		// The elapsed milliseconds are saved here and read back into elapsedTime as "time_set";
		// before the menu gives a timer, the time kept so far.
		outState.putLong("time_set", timer == null ? elapsedTime : SystemClock.elapsedRealtime() - timer.getBase());
		// The toolbar title holds the question number set by showQuestion, so it is saved with the
		// rest.
		outState.putCharSequence("app_bar_title", ((MainActivity) getActivity()).getSupportActionBar().getTitle());
	}

	//quiz result
	@Override
	public String getResultSummary() {
		//calculating time, in seconds
		long took = (SystemClock.elapsedRealtime() - timer.getBase()) / 1000;
		// For example, 3725 s splits into second 5, minute (125 - 5) / 60 = 2 and hour (3725 -
		// 125) / 3600 = 1.
		long second = took % 60;
		long minute = (took % 3600 - second) / 60;
		long hour = (took - took % 3600) / 3600;
		String time = getResources().getString(R.string.result_list_dialog_time, hour, minute, second);
		// The correct and wrong counts come from the model's answer results, and the time string
		// is appended after them.
		String result = getResources().getString(R.string.result_list_dialog, viewModel.getCorrectAnswerCount(), viewModel.getWrongAnswerCount());
		return result + time;
	}
	
	/**
	 * Resets every radio button to enabled with the neutral background, then fills the texts by
	 * index from question.answers, so that list needs at least as many entries as the group has
	 * buttons. The button returns to the check step and stays hidden until an answer is picked.
	 */
	public void showQuestion(QuestionWithAnswers question) {
		((MainActivity) getActivity()).setToolbarTitle(viewModel.getQuestionNumber());
		questionText.setText(question.question.question);
		answerGroup.clearCheck();
		for (int i = 0;i < answerGroup.getChildCount();i++) {
			RadioButton answerButton = (RadioButton) answerGroup.getChildAt(i);
			answerButton.setEnabled(true);
			answerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.answer_radio_button_states));
		}
		checkNextButton.setText(getResources().getString(R.string.check));
		checkNextButton.setVisibility(View.INVISIBLE);
		// The description stays hidden until disableAnswers shows it after a check.
		descriptionText.setVisibility(View.GONE);
		descriptionText.setText(question.question.description);
		for (int i = 0;i < answerGroup.getChildCount();i++) {
			RadioButton answerButton = (RadioButton) answerGroup.getChildAt(i);
			answerButton.setText(question.answers.get(i).answer);
			answerButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Locks all answers after a check and marks every correct one, so a wrong pick shows both
	 * colours.
	 */
	public void disableAnswers() {
		for (int i = 0;i < answerGroup.getChildCount();i++) {
			RadioButton answerButton = (RadioButton) answerGroup.getChildAt(i);
			answerButton.setEnabled(false);
			if (AnswerUtils.isCorrectAnswer(answerButton, viewModel)) {
				answerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.answer_button_true));
			}
		}
		descriptionText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows either the progress bar or the content, never both.
	 */
	public void showLoading(boolean isLoading) {
		progressBar.setVisibility(isLoading? View.VISIBLE: View.GONE);
		contentContainer.setVisibility(isLoading? View.GONE: View.VISIBLE);
	}
}
