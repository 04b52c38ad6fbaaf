/*
 * Shows the list of themes and passes the user's choices to the host activity. Its view model
 * supplies review data through LiveData, and a ThemesObserver hands each new list to the adapter
 * made in onCreateView. On the first visit, tracked by a boolean in the first_launch_prefs
 * preferences, an explaining dialog opens. Theme taps and bottom navigation items call activity
 * methods only while the fragment is at least started.
 */
package app.exam.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.adapter.ThemesAdapter;
import app.exam.viewmodel.ThemesViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixmera.stateemployeetest.governmentexam.MainActivity;

public class ThemesFragment extends Fragment {

    /**
     * Recreated with each view; ThemesObserver reads this field on every change, so updates reach
     * the list currently shown.
     */
    public ThemesAdapter themesAdapter;
    public ProgressBar progressBar;
    public ConstraintLayout themesContainer;
    /**
     * Read under the "ThemesFragment" key and true when that key is absent.
     */
    public boolean firstLaunch;

    /**
     * Shows the first-launch dialog when due, then finds the view model and starts observing its
     * review data.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferences preference = ((MainActivity) getActivity()).getSharedPreferences("first_launch_prefs", Context.MODE_PRIVATE);
        firstLaunch = preference.getBoolean("ThemesFragment", true);

        // The dialog receives the same key string the flag is read under.
        if (firstLaunch) {
            ((MainActivity) getActivity()).showExplainDialog(com.ixmera.stateemployeetest.governmentexam.R.string.explain_dialog_theme_message, "ThemesFragment");
        }
        // look up the view model in the fragment's store, creating it through the factory if missing
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = ThemesViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key format as ViewModelProvider's default key, so the fragment's store holds one
        // ThemesViewModel.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel instance = store.get(key);
        // isInstance is false for null, so an empty slot leads to creating the view model.
        if (ThemesViewModel.class.isInstance(instance)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(instance);
            }
        } else {
            instance = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, ThemesViewModel.class) : factory.create(ThemesViewModel.class);
            // put returns the earlier holder of the key, if any, which gets onCleared() as it is
            // replaced.
            ViewModel previous = store.mMap.put(key, instance);
            if (previous != null) {
                previous.onCleared();
            }
        }
        // The hook runs again each time the screen comes back from the back stack: the observer of
        // the visit before goes first.
        ((ThemesViewModel) instance).getReviewLiveData().removeObservers(this);
        ((ThemesViewModel) instance).getReviewLiveData().observe(this, new ThemesObserver(this));
    }

    /**
     * Builds the list and the bottom navigation; the adapter made here replaces the one from any
     * earlier view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.ixmera.stateemployeetest.governmentexam.R.layout.themes_main_fragment, container, false);
        progressBar = root.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.themes_progress_bar);
        themesContainer = root.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.themes_list_container);
        BottomNavigationView navigationView = root.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.themes_bottom_nav_menu);
        navigationView.setOnNavigationItemSelectedListener(navigationListener);
        RecyclerView recyclerView = root.findViewById(com.ixmera.stateemployeetest.governmentexam.R.id.themes_list);
        // themeClickListener is a field initialized when the fragment is constructed, so it is
        // already set here.
        themesAdapter = new ThemesAdapter(themeClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(themesAdapter);
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.ixmera.stateemployeetest.governmentexam.R.menu.themes_fragment_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ((MainActivity) getActivity()).onBackPressed();
                return true;
            case com.ixmera.stateemployeetest.governmentexam.R.id.user_results:
                ((MainActivity) getActivity()).showUserResults();
                return true;
        }
        return false;
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            MainActivity activity = (MainActivity) getActivity();
            switch (item.getItemId()) {
                case com.ixmera.stateemployeetest.governmentexam.R.id.action_start_work_on_the_mistakes:
                    // Below STARTED the tap is swallowed: the item still reports handled, and so
                    // shows as selected, but no screen opens.
                    if (lifecycle.mState.isAtLeast(State.STARTED)) {
                        activity.startMistakesTest(0);
                    }
                    return true;

                case com.ixmera.stateemployeetest.governmentexam.R.id.action_start_test:
                    if (lifecycle.mState.isAtLeast(State.STARTED)) {
                        activity.startPurchaseOrShowContent();
                    }
                    return true;

                case com.ixmera.stateemployeetest.governmentexam.R.id.action_start_history:
                    if (lifecycle.mState.isAtLeast(State.STARTED)) {
                        activity.showHistory();
                    }
                    return true;
            }
            // Unknown ids return false, so the item is not shown as selected.
            return false;
        }
    };

    /**
     * Turns on the options menu so onCreateOptionsMenu runs, and keeps this instance across
     * configuration changes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    /**
     * Shows either the spinner or the themes list, never both; true means loading.
     */
    public void showProgressBar(boolean action) {
        progressBar.setVisibility(action ? View.VISIBLE : View.GONE);
        themesContainer.setVisibility(action ? View.GONE : View.VISIBLE);
    }

    /**
     * Same started check as the navigation items: while the fragment is below STARTED, a tap opens
     * nothing.
     */
    public final ThemeClickListener themeClickListener = (theme) -> {
        if (lifecycle.mState.isAtLeast(State.STARTED)) {
            ((MainActivity) getActivity()).openTheme(theme);
        }
    };

}
