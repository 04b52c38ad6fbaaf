/*
 * Adds and removes wrongquestions rows: insert overwrites any row with the same _id, and delete
 * matches on _id; both run only when subscribed.
 */
package app.quiz.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import app.db.model.WrongQuestion;

import io.reactivex.Completable;

@Dao public interface WrongQuestionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(WrongQuestion wrongQuestion);


    @Delete
    Completable delete(WrongQuestion wrongQuestion);

}
