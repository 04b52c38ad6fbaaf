package app.db.model;

import androidx.room.ColumnInfo;

public class Tally {
    /**
     * Only theme and count are stored; _id and used are dropped.
     */
    public Tally(int _id, int used, String theme, int count) {

        this.theme = theme;
        this.count = count;
    }
    @ColumnInfo(name = "theme")
    public String theme;

    @ColumnInfo(name = "count")
    public int count;

    public int getCount() {
        return count;
    }
}
