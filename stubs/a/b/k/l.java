package a.b.k;

import android.app.Activity;

import a.k.d.r;

/**
 * Stand-in for AndroidX's AppCompatActivity, under the shrunk names the code calls, on the
 * framework Activity: h() its fragment manager, m() its action bar, f the back dispatcher. The
 * framework Activity passes the options menu's create, prepare and select on to the fragments
 * that have one.
 */
public class l extends Activity {
    public final Back f = new Back();
    private r fragments;

    public r h() {
        if (fragments == null) {
            fragments = new r(getFragmentManager());
        }
        return fragments;
    }

    public a_2 m() {
        return new a_2(getActionBar());
    }

    /** The back dispatcher: a() pops the fragment back stack, or else finishes the activity. */
    public final class Back {
        public void a() {
            if (!getFragmentManager().popBackStackImmediate()) {
                finish();
            }
        }
    }
}
