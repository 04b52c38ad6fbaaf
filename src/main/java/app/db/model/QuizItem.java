/*
 * Maps one row of the Room table quizitems: a question, its description and an integer used value,
 * keyed by _id and tied through t_id to a row of themes. Deleting a theme, or changing its _id,
 * cascades to these rows.
 */
package app.db.model;

import static androidx.room.ForeignKey.CASCADE;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

@Entity(tableName = "quizitems"
        ,indices = {@Index(value = {"_id"},
                    unique = true)}
        ,primaryKeys = {"_id"}
        ,foreignKeys = {@ForeignKey(entity = Theme.class,
                    parentColumns = {"_id"},
                    childColumns = {"t_id"},
                    onDelete = CASCADE,
                    onUpdate = CASCADE,
                    deferred = false
        )}
)

public class QuizItem {

    // Room builds rows read from the table through this constructor, because its parameter names
    // match the field names.
    public QuizItem(int id, int tId, String question, String description, int used) {
        this.id = id;
        this.tId = tId;
        this.question = question;
        this.description = description;
        this.used = used;
    }

    @ColumnInfo(name = "_id")
    public int id;

    @ColumnInfo(name = "t_id")
    public int tId ;

    @ColumnInfo(name = "question")
    public String question;

    @ColumnInfo(name = "description")
    public String description;

    @ColumnInfo(name = "used")
    public int used;



    public String getDescription() {
        return description;
    }

    public String getQuestion() {
        return question;
    }

}
