/*
 * Maps a row of themes, holding the theme text with running counts of true and false results. Its
 * _id is the parent key for t_id in quizitems and quizitems_draft, so removing a theme removes
 * their rows.
 */
package app.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

@Entity(tableName = "themes"
        ,indices = {@Index(value = {"_id"},
                    unique = true)}
        ,primaryKeys = {"_id"}
)
public class Theme {

    public Theme(int id, String theme, int trueCount, int falseCount) {
        this.id = id;
        this.theme = theme;

        this.trueCount = trueCount;
        this.falseCount = falseCount;
    }

    @ColumnInfo(name = "_id")
    public int id;

    @ColumnInfo(name = "theme")
   public String theme;

    @ColumnInfo(name = "truecount")
    public int trueCount;

    @ColumnInfo(name = "falsecount")
   public int falseCount;


    public int getFalseCount() {
        return falseCount;
    }

    public int getTrueCount() {
        return trueCount;
    }

}
