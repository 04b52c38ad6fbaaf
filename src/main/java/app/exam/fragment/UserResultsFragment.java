package app.exam.fragment;

import a.m.a0;
import a.m.c0;
import a.m.d0;
import a.m.r;
import a.m.x;
import a.m.z;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.adapter.UserResultsAdapter;
import app.db.model.Theme;
import app.viewmodel.StatsViewModel;
import app.util.AnswerUtils;

import com.ixmera.stateemployeetest.governmentexam.MainActivity;
import com.ixmera.stateemployeetest.governmentexam.R;

import java.util.List;

/**
 * Lists results from StatsViewModel. When reversed is true it shows all data; when false it shows
 * the marked data.
 */
public class UserResultsFragment extends Fragment
{
	
	public RecyclerView recyclerView;
	public UserResultsAdapter adapter;
	public StatsViewModel viewModel;
	public ProgressBar progressBar;
	public boolean reversed;
	
	@Override
	public View a(LayoutInflater inflater,
	ViewGroup container,
	Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.user_results_fragment, container, false);
		recyclerView = view.findViewById(R.id.user_result_list);
		adapter = new UserResultsAdapter();
		progressBar = view.findViewById(R.id.user_result_progress_bar);
		recyclerView.setLayoutManager(new LinearLayoutManager(h().getApplicationContext()));
		recyclerView.setAdapter(adapter);
		// The list stays hidden until observeResults delivers its first result.
		showLoading(true);
		return view;
	}

	@Override
	public void a(Menu menu)
	{
		// The item title names the order a tap switches to, so it shows the false title while
		// reversed is true.
		if(reversed){
		menu.findItem(R.id.user_results_order).setTitle(R.string.user_results_order_false);
	}
	else{
		menu.findItem(R.id.user_results_order).setTitle(R.string.user_results_order_true);
	}
		super.a(menu);
	}

	
	@Override
	public void a(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.user_results_order_menu, menu);
	}
	
	@Override
	public void z()
	{
		super.z();
	}
	
	@Override
	public void a(Bundle savedInstanceState)
	{
		super.a(savedInstanceState);
		//init ViewModel
		d0 store = d();
		z factory = l();
		// Local and anonymous classes have no canonical name, so no key could be built for them.
		String canonicalName = StatsViewModel.class.getCanonicalName();
		if (canonicalName == null)
		{
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		Class<StatsViewModel> modelClass = StatsViewModel.class;
		// There is one key per class, so an existing StatsViewModel in the store is reused. An
		// object of another type under this key is replaced, and b() is called on the old one.
		String key = AnswerUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
		x model = store.a(key);
		if (modelClass.isInstance(model))
		{
			if (factory instanceof c0)
			{
				((c0) factory).a(model);
			}
		}
		else
		{
			model = factory instanceof a0 ? ((a0) factory).a(key, StatsViewModel.class) : factory.a(StatsViewModel.class);
			x previous = store.a.put(key, model);
			if (previous != null)
			{
				previous.b();
			}
		}
		viewModel = (StatsViewModel) model;
		// A restored "order" value overrides the default of true set in b(). The key must match
		// the one written in d().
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
		liveData.a(this, new r() {
				@Override
				public void a(Object result)
				{
					List themes = (List) result;
					adapter.results = themes;
					adapter.a_4.a();
					showLoading(false);
				}
			});
	}
	
	@Override
	public boolean a(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				((MainActivity) h()) . onBackPressed();
				return true;
			case R.id.user_results_order:
				// The next emission from the newly observed data hides the loading view again.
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
	public void b(Bundle savedInstanceState)
	{
		super.b(savedInstanceState);
		e(true);
		c(true);
		// This is the default order when no saved state is restored.
		reversed = true;
	}
	
	@Override
	public void d(Bundle outState)
	{
		outState.putBoolean("order", reversed);
	}
	
	public void showLoading(boolean isLoading){
		// The progress bar and the list always have opposite visibility, so exactly one of them
		// shows.
		progressBar.setVisibility(isLoading? View.VISIBLE: View.GONE);
		recyclerView.setVisibility(isLoading? View.GONE: View.VISIBLE);
	}
}
