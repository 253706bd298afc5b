/*
 * Installs a fresh LinearLayout as the activity's content view, then hands activity and layout to
 * the subclass's populate hook; setUp is final, so that order always holds.
 */
package app.ads;

import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

public abstract class ActivityLayoutInjector implements ActivityDelegate {
    @Override
    public final void setUp(ComponentActivity activity) {
        LinearLayout layout = new LinearLayout(activity);
        activity.setContentView(layout);
        this.populate(activity, layout);
    }

    public abstract void populate(ComponentActivity activity, LinearLayout layout);
}
