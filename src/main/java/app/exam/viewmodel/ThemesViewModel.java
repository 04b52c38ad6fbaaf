/*
 * Exposes one LiveData list of themes taken from the theme DAO.
 */
package app.exam.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.db.model.Theme;

import com.ixmera.stateemployeetest.governmentexam.room.TestDatabase;

import java.util.List;

/**
 * Every theme with its right and wrong answers, for the themes screen.
 */
public class ThemesViewModel extends ViewModel {
    public final LiveData<List<Theme>> reviewLiveData;

    public ThemesViewModel(Application application) {
        // The LiveData is fetched once in the constructor, so every observer of this view model
        // shares it instead of starting a new query.
        reviewLiveData = TestDatabase.getInstance(application).getThemeDao().getAllThemes();
    }

    public LiveData<List<Theme>> getReviewLiveData() {
        return reviewLiveData;
    }
}
