package androidx.fragment.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Stand-in for AndroidX's Fragment (an AAR). Each one rides on a framework android.app.Fragment
 * (Host), whose manager adds, replaces, saves, restores and keeps it, and whose callbacks it
 * passes on: onCreate, onCreateView, onActivityCreated, onViewStateRestored, onResume, onPause,
 * onStop, onSaveInstanceState, onDestroyView, and the options menu's onCreateOptionsMenu,
 * onPrepareOptionsMenu and onOptionsItemSelected. The lifecycle is the field lifecycle.
 */
public class Fragment {
    private static final String CLASS = "androidx.fragment.app.Fragment.class";
    private static final String ARGUMENTS = "androidx.fragment.app.Fragment.arguments";

    /** Set by each callback, as AndroidX's check that a subclass called through. */
    public boolean mCalled;
    /** The arguments. */
    public Bundle mArguments;
    public final Lifecycle lifecycle = new Lifecycle();

    private final ViewModelStore viewModelStore = new ViewModelStore();
    public android.app.Fragment host;

    /**
     * Before the fragment is added, host is null and this throws NullPointerException, where
     * AndroidX returns null.
     */
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) host.getActivity();
    }

    public Resources getResources() {
        return host.getResources();
    }

    public Context getContext() {
        return host.getActivity();
    }

    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /** The default factory, which builds a view model through its (Application) constructor. */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        Application application = host.getActivity().getApplication();
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                try {
                    // Only a view model with a public constructor taking Application can be built.
                    // AndroidX's default factory also builds those with a no-argument constructor.
                    return modelClass.getConstructor(Application.class).newInstance(application);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        };
    }

    /**
     * Throws NullPointerException if called before the fragment is added, since host is still
     * null. AndroidX accepts this call even from the constructor.
     */
    public void setHasOptionsMenu(boolean hasMenu) {
        host.setHasOptionsMenu(hasMenu);
    }

    public void setRetainInstance(boolean retain) {
        host.setRetainInstance(retain);
    }

    /**
     * No check of saved state here, unlike AndroidX, which throws IllegalStateException once the
     * fragment is added and its state saved.
     */
    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
        mCalled = true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /** A new framework fragment that carries this one, with what it needs to rebuild it. */
    public android.app.Fragment newHost() {
        host = new Host();
        return carry(host);
    }

    public android.app.Fragment carry(android.app.Fragment newHost) {
        Bundle hostArguments = new Bundle();
        hostArguments.putString(CLASS, getClass().getName());
        hostArguments.putBundle(ARGUMENTS, mArguments);
        newHost.setArguments(hostArguments);
        ((Carrier) newHost).set(this);
        return newHost;
    }

    /** The fragment a framework fragment carries, rebuilt from its arguments after a restore. */
    public static Fragment of(android.app.Fragment host) {
        if (!(host instanceof Carrier)) {
            return null;
        }
        Carrier carrier = (Carrier) host;
        if (carrier.get() == null) {
            try {
                Fragment fragment = (Fragment) Class.forName(host.getArguments().getString(CLASS)).getDeclaredConstructor().newInstance();
                fragment.mArguments = host.getArguments().getBundle(ARGUMENTS);
                fragment.host = host;
                carrier.set(fragment);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot restore the fragment", e);
            }
        }
        return carrier.get();
    }

    public interface Carrier {
        Fragment get();

        void set(Fragment fragment);
    }

    /** The framework fragment that carries a Fragment and passes its callbacks on. */
    public static class Host extends android.app.Fragment implements Carrier {
        private Fragment fragment;

        @Override
        public Fragment get() {
            return fragment;
        }

        @Override
        public void set(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            of(this).lifecycle.moveTo(State.CREATED);
            fragment.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            fragment.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onViewStateRestored(Bundle savedInstanceState) {
            super.onViewStateRestored(savedInstanceState);
            fragment.onViewStateRestored(savedInstanceState);
        }

        /**
         * Only moves the lifecycle: this Fragment has no onStart to call, whereas AndroidX passes
         * onStart on to the fragment.
         */
        @Override
        public void onStart() {
            super.onStart();
            fragment.lifecycle.moveTo(State.STARTED);
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.lifecycle.moveTo(State.RESUMED);
            fragment.onResume();
        }

        @Override
        public void onPause() {
            fragment.onPause();
            fragment.lifecycle.moveTo(State.STARTED);
            super.onPause();
        }

        @Override
        public void onStop() {
            fragment.onStop();
            fragment.lifecycle.moveTo(State.CREATED);
            super.onStop();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            fragment.onSaveInstanceState(outState);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            fragment.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment.lifecycle.moveTo(State.DESTROYED);
            // View models are cleared whenever the host is destroyed, including on activity
            // recreation unless the instance is retained. AndroidX keeps them across configuration
            // changes.
            for (ViewModel model : fragment.viewModelStore.mMap.values()) {
                model.onCleared();
            }
            fragment.viewModelStore.mMap.clear();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            fragment.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            fragment.onPrepareOptionsMenu(menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return fragment.onOptionsItemSelected(item);
        }
    }
}
