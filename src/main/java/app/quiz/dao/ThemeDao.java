/*
 * Room data access for themes. The LiveData queries emit the list again whenever the table
 * changes, while the count reads and writes return RxJava types that run only when subscribed.
 */
package app.quiz.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.db.model.Theme;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao public interface ThemeDao  {

    /**
     * With REPLACE, adding a theme whose _id already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(Theme theme);

    @Query("DELETE FROM themes")
    void deleteAll();

    @Query("SELECT * from themes ")
    LiveData<List<Theme>> getAllThemes();


    @Query("SELECT * from themes ORDER BY truecount DESC")
    LiveData<List<Theme>> getThemesOrderedByTrueCount();

    /**
     * Writes the given value rather than adding to it, so incrementing means reading getTrueCount
     * first and passing that value plus one.
     */
    @Query("UPDATE themes SET truecount = :truecount WHERE _id == :_id")
    Completable updateTrueCount(int _id, int truecount);

    @Query("SELECT truecount from themes WHERE _id == :_id")
    Single<Integer> getTrueCount(int _id);

//Marcované nesprávně
    @Query("SELECT * from themes ORDER BY falsecount DESC")
    LiveData<List<Theme>> getThemesOrderedByFalseCount();

    @Query("UPDATE themes SET falsecount = :falsecount WHERE _id == :_id")
    Completable updateFalseCount(int _id, int falsecount);

    @Query("SELECT falsecount from themes WHERE _id == :_id")
    Single<Integer> getFalseCount(int _id);

}
