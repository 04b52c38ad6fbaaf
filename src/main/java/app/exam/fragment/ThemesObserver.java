/*
 * Passes each list from the themes LiveData into the fragment's adapter and signals a full data
 * change so the list redraws.
 */
package app.exam.fragment;

import androidx.lifecycle.Observer;

import app.exam.adapter.ThemesAdapter;

import java.util.List;

public class ThemesObserver implements Observer {

    public final ThemesFragment fragment;

    public ThemesObserver(ThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        List progressList = (List) object;
        // Read on each change, so data reaches the adapter of the latest view.
        ThemesAdapter adapter = fragment.themesAdapter;
        adapter.reviewList = progressList;
        // tell the adapter's observers that the whole data set changed
        adapter.mObservable.notifyChanged();
    }
}
