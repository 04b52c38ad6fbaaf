/*
 * Checks two rules of the app's database. First, every answer of a large topic arrives with its
 * question. Second, a database file whose tables or stored schema value differ from what the app's
 * entities expect is refused when opened. For the second rule, refused() builds each file from the
 * shipped SQL script after plain text replacements, then opens it through Room the same way the
 * app does.
 */
package app.quiz;

import androidx.room.RoomDatabase.Builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import app.AppRunner;
import app.quiz.dao.QuestionWithAnswers;

import com.ixmera.stateemployeetest.governmentexam.room.TestDatabase;

import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class DatabaseRulesTest extends AppRunner {
    @Test
    public void answersOfMoreThan999QuestionsAreLoadedInBatches() {
        SQLiteDatabase db = TestDatabase.getInstance(app()).database();
        db.beginTransaction();
        // Inserts ids 1000 to 3499: 2500 questions under topic 9, each with one answer of the same
        // id. Loaded in batches of 999, that makes 999 + 999 + 502.
        for (int id = 1000; id < 3500; id++) {
            db.execSQL("INSERT INTO questions VALUES (?, 9, ?, NULL, 0)", new Object[]{id, "q" + id});
            db.execSQL("INSERT INTO answers VALUES (?, ?, ?, 1)", new Object[]{id, id, "a" + id});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        List<QuestionWithAnswers> questions = TestDatabase.getInstance(app()).getQuestionDao().observeQuestionsByTopic(9).blockingGet();
        assertEquals(2500, questions.size());
        for (QuestionWithAnswers question : questions) {
            assertEquals(1, question.answers.size());
            assertEquals("a" + question.question.id, question.answers.get(0).answer);
        }
    }

    /** Builds a file from the shipped database's SQL, changed, and opens it as the app does. */
    private static void refused(String name, String reason, String... replacements) throws IOException {
        SQLiteDatabase file = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath(name), null);
        String script = new String(Files.readAllBytes(Paths.get("db/state_employee.sql")), StandardCharsets.UTF_8);
        // replacements holds pairs, the text to find followed by its substitute. An odd count
        // makes replacements[i + 1] run past the end.
        for (int i = 0; i < replacements.length; i += 2) {
            script = script.replace(replacements[i], replacements[i + 1]);
        }
        // The script is cut at each ";" that ends a line. Blank pieces, such as the one after the
        // last statement, are skipped.
        for (String statement : script.split(";\n")) {
            if (!statement.trim().isEmpty()) {
                file.execSQL(statement);
            }
        }
        file.close();
        try {
            ((TestDatabase) new Builder<>(app(), TestDatabase.class, name).build()).database();
            fail(name + " was opened");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(reason));
        }
    }

    @Test
    public void aFileWithAChangedTableOrAnotherSchemaIsRefused() throws IOException {
        // The first file changes truecount's column type and replaces the quoted value with NULL,
        // so it must fail naming the themes entity. The second only swaps that value for another,
        // so it must fail the integrity check.
        refused("changed", "themes(com.ixmera.stateemployeetest.governmentexam.room.entity.Theme)",
                "`truecount` INTEGER NOT NULL", "`truecount` TEXT NOT NULL", "'8db964292baebf057c19d151f1ccb339'", "NULL");
        refused("foreign", "cannot verify the data integrity", "'8db964292baebf057c19d151f1ccb339'", "'0123456789abcdef0123456789abcdef'");
    }
}
