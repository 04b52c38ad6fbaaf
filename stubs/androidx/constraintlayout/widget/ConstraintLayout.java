package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for AndroidX's ConstraintLayout: a plain view group, a LinearLayout, since the layouts
 * here only stack their views.
 */
public class ConstraintLayout extends LinearLayout {
    /**
     * Ignores constraint attributes, unlike ConstraintLayout.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
