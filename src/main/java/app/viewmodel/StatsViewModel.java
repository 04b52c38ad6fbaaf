/*
 * Exposes two live lists of themes read from the app's database, one ordered by each theme's count
 * of right answers and one by its count of wrong answers. Both queries are made once, in the
 * constructor. The getters and the public fields hand out those same two objects, so every
 * observer shares one query each.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.db.model.Theme;

import com.ixmera.stateemployeetest.governmentexam.room.TestDatabase;

import java.util.List;

/**
 * The user's results: every theme, by right answers or by wrong ones.
 */
public class StatsViewModel extends ViewModel {
    public final LiveData<List<Theme>> allLiveData;
    public final LiveData<List<Theme>> markedLiveData;

    public StatsViewModel(Application application) {
        TestDatabase database = TestDatabase.getInstance(application);
        allLiveData = database.getThemeDao().getThemesOrderedByTrueCount();
        // The list named "marked" is the one ordered by the false count, not by any mark.
        markedLiveData = database.getThemeDao().getThemesOrderedByFalseCount();
    }

    public LiveData<List<Theme>> getAllLiveData() {
        return allLiveData;
    }

    public LiveData<List<Theme>> getMarkedLiveData() {
        return markedLiveData;
    }
}
