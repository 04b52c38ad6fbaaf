/*
 * Base of the app's screen tests. Each test drives a real MainActivity under Robolectric and reads
 * the shipped database through TestDatabase. Helpers tap views, press dialog buttons, read texts
 * and query the tables directly. The per-test setup sends RxJava's io and single schedulers onto
 * the calling thread, so work started by a tap finishes inside the following idle(). The teardown
 * resets these plugins and drops the database singleton so that the next test opens a fresh copy.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixmera.stateemployeetest.governmentexam.MainActivity;
import com.ixmera.stateemployeetest.governmentexam.R;
import com.ixmera.stateemployeetest.governmentexam.room.TestDatabase;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as its users do, on the shipped database: MainActivity started from the manifest's
 * application, screens reached by their buttons and menus. Background work runs in place, so each
 * tap is done when idle() returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRunner {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /**
     * Runs before each test so that database work started by the activity runs on the main
     * looper's thread, not on a pool the looper cannot wait for.
     */
    @Before
    public void runInPlace() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void forget() {
        // The plugins are reset first so later tests start with RxJava's default schedulers.
        RxJavaPlugins.reset();
        // The open database is closed before the singleton is cleared, since getInstance would
        // otherwise return it again. Nulling INSTANCE makes the next test's getInstance build a
        // new database, so rows written by one test never reach another.
        TestDatabase.getInstance(app()).database().close();
        TestDatabase.INSTANCE = null;
        b.a.a.a.c.reset();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Marks the explanations of the three screens as read. */
    protected static void explained() {
        // A false flag means that screen's explanation was already shown. Tests that skip this
        // call, as in ThemesScreenTest, see the explanation dialogs. commit writes synchronously,
        // so the flags are in place before start().
        app().getSharedPreferences("first_launch_prefs", Context.MODE_PRIVATE).edit().putBoolean("ThemesFragment", false)
                .putBoolean("QuestionListFragment", false).putBoolean("HistoryFragment", false).commit();
    }

    protected MainActivity start() {
        // setup() takes the activity through create, start and resume. The idle() that follows
        // then runs whatever those steps posted, such as the theme list load.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Closes the app and starts it again. */
    protected MainActivity restart() {
        // Only the activity is torn down. The database singleton and the shared preferences stay,
        // so what the last run wrote is still there after start().
        controller.pause().stop().destroy();
        return start();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run, as while the user thinks. */
    protected static void wait(Duration duration) {
        // Moves the main looper's clock forward by the given time and runs the tasks that fall
        // due. The total and average times in the result dialogs come from this advanced clock.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected String title() {
        return activity.getActionBar().getTitle().toString();
    }

    protected void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void openTheme(int row) {
        ListView themes = activity.findViewById(R.id.themes_list);
        // getChildAt counts only the rows currently laid out, so row is a visible position. It
        // only matches the adapter position while the list is scrolled to the top.
        themes.getChildAt(row).performClick();
        idle();
    }

    protected AlertDialog dialog() {
        // getLatestDialog keeps returning the last dialog even after it is dismissed, which is why
        // isShowing is also checked here and in dialogShows.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        return dialog;
    }

    protected boolean dialogShows() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The dialog's title and message, a line apart. */
    protected String dialogText() {
        ShadowAlertDialog shown = shadowOf(dialog());
        // A missing title or message is left out. trim drops the newline that a title-only dialog
        // would leave; for example, title "T" with no message gives "T\n", which becomes "T".
        return ((shown.getTitle() == null ? "" : shown.getTitle() + "\n") + (shown.getMessage() == null ? "" : shown.getMessage())).trim();
    }

    protected void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /** Backs out of a test: confirms, then closes the result. */
    protected void leaveTest() {
        // The first positive press confirms leaving the test. The second press closes the result
        // dialog that follows, so the test ends back on the screen the test was started from.
        activity.onBackPressed();
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** The texts of a list's rows, each row's texts joined. */
    protected List<String> rows(int listId) {
        ListView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that are laid out are read, so a list longer than the screen gives a
            // partial result.
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        // Walks the views depth-first. A TextView gives its text, a ViewGroup joins its children's
        // results with " | ", and any other view gives an empty string. Nested groups flatten into
        // one line; a row holding a question TextView and an answers TextView yields "question |
        // answers".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(i == 0 ? "" : " | ").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    protected String question() {
        return ((TextView) activity.findViewById(R.id.test_question)).getText().toString();
    }

    /** The answer button that shows the current question's true answer, or a wrong one. */
    protected RadioButton answerButton(boolean right) {
        // Finds the true answer by matching the shown question text, so if two questions share a
        // text, the first row returned is used. If no row is found, truth is null. Then no button
        // equals it, answerButton(true) throws, and answerButton(false) returns the first button.
        String truth = text("SELECT a.answer FROM answers a JOIN questions q ON q._id = a.q_id WHERE a.truth = 1 AND q.question = ?", question());
        RadioGroup group = activity.findViewById(R.id.answer_radio_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            // With right false, this picks the first button whose text differs from the true
            // answer.
            if (button.getText().toString().equals(truth) == right) {
                return button;
            }
        }
        throw new AssertionError("no such answer");
    }

    /** Picks a right or wrong answer and checks it; returns the picked button. */
    protected RadioButton answer(boolean right) {
        RadioButton button = answerButton(right);
        button.performClick();
        tap(R.id.answer_check_next_finish_button);
        return button;
    }

    protected String actionButton() {
        return ((TextView) activity.findViewById(R.id.answer_check_next_finish_button)).getText().toString();
    }

    /** The drawable resource a view's background was made from. */
    protected static int background(View view) {
        // Robolectric records the resource id a drawable was inflated from, which lets the tests
        // tell the true-answer and wrong-answer backgrounds apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected static void sql(String sql, Object... args) {
        TestDatabase.getInstance(app()).database().execSQL(sql, args);
    }

    protected static int number(String sql, String... args) {
        // The moveToFirst result is ignored, so a query returning no rows makes getInt throw
        // instead of returning a value. The cursor is closed by try-with-resources either way.
        try (Cursor cursor = TestDatabase.getInstance(app()).database().rawQuery(sql, args)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    protected static String text(String sql, String... args) {
        try (Cursor cursor = TestDatabase.getInstance(app()).database().rawQuery(sql, args)) {
            // Unlike number, a query with no rows gives null here.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
