/*
 * Lists themes from StatsViewModel in a RecyclerView, reading getAllLiveData when reversed is true
 * and getMarkedLiveData when it is false. onActivityCreated resolves the model from the fragment's
 * store, restores the flag from saved state and starts observing the matching source. The order
 * menu item flips the flag and swaps the observed source, and onPrepareOptionsMenu titles that
 * item from the flag. Each emission replaces the adapter's list, notifies it and hides the
 * progress bar.
 */
package app.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.adapter.UserResultsAdapter;
import app.db.model.Theme;
import app.viewmodel.StatsViewModel;
import app.util.AnswerUtils;

import com.ixmera.stateemployeetest.governmentexam.MainActivity;
import com.ixmera.stateemployeetest.governmentexam.R;

import java.util.List;

public class UserResultsFragment extends Fragment
{
	
	public RecyclerView recyclerView;
	public UserResultsAdapter adapter;
	public StatsViewModel viewModel;
	public ProgressBar progressBar;
	/**
	 * True selects getAllLiveData and false selects getMarkedLiveData; set to true in onCreate and
	 * saved as "order".
	 */
	public boolean reversed;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
	ViewGroup container,
	Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.user_results_fragment, container, false);
		recyclerView = view.findViewById(R.id.user_result_list);
		adapter = new UserResultsAdapter();
		progressBar = view.findViewById(R.id.user_result_progress_bar);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
		recyclerView.setAdapter(adapter);
		// The progress bar stays visible until the first emission reaches observeResults.
		showLoading(true);
		return view;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		// The order item's title follows reversed, which onOptionsItemSelected flips.
		if(reversed){
		menu.findItem(R.id.user_results_order).setTitle(R.string.user_results_order_false);
	}
	else{
		menu.findItem(R.id.user_results_order).setTitle(R.string.user_results_order_true);
	}
		super.onPrepareOptionsMenu(menu);
	}

	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.user_results_order_menu, menu);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		//init ViewModel
		ViewModelStore store = getViewModelStore();
		ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
		String canonicalName = StatsViewModel.class.getCanonicalName();
		if (canonicalName == null)
		{
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		Class<StatsViewModel> modelClass = StatsViewModel.class;
		// There is one key per class, so an existing StatsViewModel in the store is reused. An
		// object of another type under this key is replaced, and onCleared() is called on the old one.
		String key = AnswerUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
		ViewModel model = store.get(key);
		if (modelClass.isInstance(model))
		{
			if (factory instanceof ViewModelProvider.OnRequeryFactory)
			{
				((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
			}
		}
		else
		{
			model = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, StatsViewModel.class) : factory.create(StatsViewModel.class);
			ViewModel previous = store.mMap.put(key, model);
			if (previous != null)
			{
				previous.onCleared();
			}
		}
		viewModel = (StatsViewModel) model;
		// A restored "order" value overrides the default of true set in onCreate(). The key must match
		// the one written in onSaveInstanceState().
		if (savedInstanceState != null)
		{
			reversed = savedInstanceState.getBoolean("order");
		}
		//observe all data
		observeResults(reversed? viewModel.getAllLiveData(): viewModel.getMarkedLiveData());
	}
	
	//observe live data and provide result to adapter
	public final void observeResults(LiveData<List<Theme>> liveData)
	{
		// One order is observed at a time: the observers added before, for either order, go first.
		viewModel.getAllLiveData().removeObservers(this);
		viewModel.getMarkedLiveData().removeObservers(this);
		// With the fragment as lifecycle owner, updates arrive only while it is started and stop
		// once it is destroyed.
		liveData.observe(this, new Observer() {
				@Override
				public void onChanged(Object result)
				{
					List themes = (List) result;
					// The whole list is replaced and the adapter's observable is notified, so the
					// list refreshes in full.
					adapter.results = themes;
					adapter.mObservable.notifyChanged();
					showLoading(false);
				}
			});
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				((MainActivity) getActivity()) . onBackPressed();
				return true;
			case R.id.user_results_order:
				// The progress bar shows until the newly observed source emits; the flag is
				// flipped only after the switch.
				showLoading(true);
				if (!reversed)
				{
					observeResults(viewModel.getAllLiveData());
					reversed = true;
				}
				else
				{
					observeResults(viewModel.getMarkedLiveData());
					reversed = false;
				}
				return true;
		}
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		setRetainInstance(true);
		// Default order; because the instance is retained, this runs once, and a saved "order"
		// value read in onActivityCreated can override it.
		reversed = true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Read back as "order" in onActivityCreated.
		outState.putBoolean("order", reversed);
	}
	
	public void showLoading(boolean isLoading){
		// Shows either the progress bar or the list, never both.
		progressBar.setVisibility(isLoading? View.VISIBLE: View.GONE);
		recyclerView.setVisibility(isLoading? View.GONE: View.VISIBLE);
	}
}
