/*
 * Maps a row of wrongquestions, which repeats the quiz item columns but declares no foreign key,
 * so its rows stay when their theme is deleted.
 */
package app.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

@Entity(tableName = "wrongquestions",
        indices = {@Index(value = {"_id"})
                ,@Index(value = {"t_id"}, unique = false)}
        ,primaryKeys = {"_id"}
)
public class WrongQuestion {
    public WrongQuestion(int id, int tId, String question, String description, int used) {
        this.id = id;
        this.tId = tId;
        this.question = question;
        this.description = description;
        this.used = used;
    }
    // The primary key _id is the value that the REPLACE insert and the delete in WrongQuestionDao
    // match on.
    @ColumnInfo(name = "_id")
    public int id;

    @ColumnInfo(name = "t_id")
    public int tId;

    @ColumnInfo(name = "question")
    public String question;

    @ColumnInfo(name = "description")
    public String description;

    @ColumnInfo(name = "used")
    public int used;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }


}
