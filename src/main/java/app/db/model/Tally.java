package app.db.model;

import androidx.room.ColumnInfo;

public class Tally {
    /**
     * Only answer and truth are stored; _id and qId are dropped.
     */
    public Tally(int _id, int qId, String answer, int truth) {

        this.answer = answer;
        this.truth = truth;
    }
    @ColumnInfo(name = "answer")
    public String answer;

    @ColumnInfo(name = "truth")
    public int truth;

    public int getTruth() {
        return truth;
    }
}
