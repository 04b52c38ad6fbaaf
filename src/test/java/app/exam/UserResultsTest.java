/*
 * Checks how the user-results screen orders its themes. The test first writes right and wrong
 * counts for three themes straight into the database. The list then comes up ordered by right
 * answers. The order menu item switches it to wrong answers, and that choice must survive activity
 * recreation. A second tap switches it back. A later write through the DAO must change a row's
 * counts without resetting the chosen order.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.AppRunner;

import com.ixmera.stateemployeetest.governmentexam.R;
import com.ixmera.stateemployeetest.governmentexam.room.TestDatabase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserResultsTest extends AppRunner {
    private List<String> order() {
        List<String> themes = new ArrayList<>();
        for (String row : rows(R.id.user_result_list)) {
            // Keeps the text before the first " | ", the theme name. A row without that separator
            // makes indexOf give -1, and substring then throws.
            themes.add(row.substring(0, row.indexOf(" | ")));
        }
        return themes;
    }

    @Test
    public void resultsAreOrderedByRightOrByWrongAnswers() {
        explained();
        sql("UPDATE themes SET truecount = 1, falsecount = 5 WHERE _id = 1");
        sql("UPDATE themes SET truecount = 4, falsecount = 0 WHERE _id = 2");
        sql("UPDATE themes SET truecount = 2, falsecount = 3 WHERE _id = 3");
        start();
        shadowOf(activity).clickMenuItem(R.id.user_results);
        idle();
        // Right counts 4, 2 and 1 give this order, most right first.
        assertEquals(Arrays.asList("Державна служба", "Запобігання корупції", "Конституція України"), order());
        assertEquals("Державна служба | 4 | 0", rows(R.id.user_result_list).get(0));

        shadowOf(activity).clickMenuItem(R.id.user_results_order);
        idle();
        // Wrong counts 5, 3 and 0 give the reverse, most wrong first.
        assertEquals(Arrays.asList("Конституція України", "Запобігання корупції", "Державна служба"), order());
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals("the order survives recreation", Arrays.asList("Конституція України", "Запобігання корупції", "Державна служба"), order());

        shadowOf(activity).clickMenuItem(R.id.user_results_order);
        idle();
        assertEquals(Arrays.asList("Державна служба", "Запобігання корупції", "Конституція України"), order());

        // Takes theme 2 to one wrong answer through the DAO rather than raw SQL. Its right count
        // of 4 still leads, so only the row text changes.
        TestDatabase.getInstance(app()).getThemeDao().updateFalseCount(2, 1).blockingAwait();
        idle();
        assertEquals("a later write keeps the order chosen", Arrays.asList("Державна служба", "Запобігання корупції", "Конституція України"), order());
        assertEquals("Державна служба | 4 | 1", rows(R.id.user_result_list).get(0));
    }
}
