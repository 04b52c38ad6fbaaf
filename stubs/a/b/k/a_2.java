package a.b.k;

import android.app.ActionBar;

/**
 * Stand-in for AndroidX's ActionBar, under the shrunk names the code calls, over the framework
 * ActionBar: a(title) sets the title, c(boolean) shows Up, d() reads the title.
 */
public class a_2 {
    private final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void a(int title) {
        bar.setTitle(title);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    public void c(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    public CharSequence d() {
        return bar.getTitle();
    }
}
