// Stand-in for the host's action bar wrapper: a sets the title, b the subtitle.
package android.support.v7.app;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    public void b(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }
}
