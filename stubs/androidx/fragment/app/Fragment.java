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

import a.m.d0;
import a.m.h;
import a.m.x;
import a.m.z;

/**
 * Stand-in for AndroidX's Fragment, under the shrunk names the code calls. Each one rides on a
 * framework android.app.Fragment (Host), whose manager adds, replaces, saves, restores and keeps
 * it, and whose callbacks it passes on: b(Bundle) create, a(inflater, container, state) or
 * onCreateView, a(Bundle) activity created, e(Bundle) view state restored, C() resume, B() pause,
 * z() stop, d(Bundle) save state, onDestroyView(), and the options menu's a(Menu, MenuInflater)
 * or onCreateOptionsMenu, a(Menu) and a(MenuItem). The lifecycle is the field lifecycle.
 */
public class Fragment {
    private static final String CLASS = "androidx.fragment.app.Fragment.class";
    private static final String ARGUMENTS = "androidx.fragment.app.Fragment.arguments";

    /** Set by each callback, as AndroidX's check that a subclass called through. */
    public boolean F;
    /** The arguments. */
    public Bundle g;
    public final h lifecycle = new h();

    private final d0 viewModelStore = new d0();
    public android.app.Fragment host;

    public a.b.k.l h() {
        return (a.b.k.l) host.getActivity();
    }

    public Resources r() {
        return host.getResources();
    }

    public Context k() {
        return host.getActivity();
    }

    public d0 d() {
        return viewModelStore;
    }

    /** The default factory, which builds a view model through its (Application) constructor. */
    public z l() {
        Application application = host.getActivity().getApplication();
        return new z() {
            @Override
            public <T extends x> T a(Class<T> modelClass) {
                try {
                    return modelClass.getConstructor(Application.class).newInstance(application);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        };
    }

    public void e(boolean hasMenu) {
        host.setHasOptionsMenu(hasMenu);
    }

    public void c(boolean retain) {
        host.setRetainInstance(retain);
    }

    public void f(Bundle arguments) {
        g = arguments;
    }

    public void b(Bundle savedInstanceState) {
        F = true;
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(Bundle savedInstanceState) {
        F = true;
    }

    public void e(Bundle savedInstanceState) {
        F = true;
    }

    public void C() {
        F = true;
    }

    public void B() {
        F = true;
    }

    public void z() {
        F = true;
    }

    public void d(Bundle outState) {
    }

    public void onDestroyView() {
        F = true;
    }

    public void a(Menu menu, MenuInflater inflater) {
        onCreateOptionsMenu(menu, inflater);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void a(Menu menu) {
        F = true;
    }

    public boolean a(MenuItem item) {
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
        hostArguments.putBundle(ARGUMENTS, g);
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
                fragment.g = host.getArguments().getBundle(ARGUMENTS);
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
            of(this).lifecycle.moveTo(h.b_2.CREATED);
            fragment.b(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.a(inflater, container, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            fragment.a(savedInstanceState);
        }

        @Override
        public void onViewStateRestored(Bundle savedInstanceState) {
            super.onViewStateRestored(savedInstanceState);
            fragment.e(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment.lifecycle.moveTo(h.b_2.STARTED);
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.lifecycle.moveTo(h.b_2.RESUMED);
            fragment.C();
        }

        @Override
        public void onPause() {
            fragment.B();
            fragment.lifecycle.moveTo(h.b_2.STARTED);
            super.onPause();
        }

        @Override
        public void onStop() {
            fragment.z();
            fragment.lifecycle.moveTo(h.b_2.CREATED);
            super.onStop();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            fragment.d(outState);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            fragment.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment.lifecycle.moveTo(h.b_2.DESTROYED);
            for (x model : fragment.viewModelStore.a.values()) {
                model.b();
            }
            fragment.viewModelStore.a.clear();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            fragment.a(menu, inflater);
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            fragment.a(menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return fragment.a(item);
        }
    }
}
