/*
 * Callback that receives the Theme a user picked so a handler can open it.
 */
package app.exam.fragment;

import app.db.model.Theme;

public interface ThemeClickListener {
    void onThemeClick(Theme theme);
}
