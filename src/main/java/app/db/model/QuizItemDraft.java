/*
 * Holds the same five columns as QuizItem, but in the separate table quizitems_draft, so _id only
 * has to be unique within each table. The same cascading foreign key binds t_id to themes._id.
 */
package app.db.model;

import static androidx.room.ForeignKey.CASCADE;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

@Entity(tableName = "quizitems_draft"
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
public class QuizItemDraft  {

    // There are no getters, so callers read and write the public fields directly; Room fills them
    // through this constructor.
    public QuizItemDraft(int id, int tId, String question, String description, int used) {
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
    public int used;}
