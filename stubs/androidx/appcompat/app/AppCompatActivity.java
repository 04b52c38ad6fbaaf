package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for AndroidX's AppCompatActivity (an AAR), on the framework Activity: its fragment
 * manager, its action bar and its back dispatcher. The framework Activity passes the options
 * menu's create, prepare and select on to the fragments that have one.
 */
public class AppCompatActivity extends Activity {
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher();
    private FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(getFragmentManager());
        }
        return fragments;
    }

    /**
     * Never null, even without a framework bar, unlike AppCompat, which returns null when there is
     * none.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    /**
     * The back dispatcher: onBackPressed() pops the fragment back stack, or else finishes the
     * activity.
     */
    public final class OnBackPressedDispatcher {
        public void onBackPressed() {
            if (!getFragmentManager().popBackStackImmediate()) {
                finish();
            }
        }
    }
}
