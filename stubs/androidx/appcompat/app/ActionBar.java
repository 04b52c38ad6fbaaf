package androidx.appcompat.app;

/**
 * Stand-in for AndroidX's ActionBar (AppCompat comes only as an AAR), over the framework
 * ActionBar: the title and the Up button.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(int title) {
        bar.setTitle(title);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }
}
