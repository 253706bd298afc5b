/*
 * Reacts to window focus changes by re-reading the shared i6.d state instead of using hasFocus.
 */
package app.ads;

import ads_mobile_sdk.p72;

import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        p72.a().getClass();
        ads_mobile_sdk.i6 state = ads_mobile_sdk.i6.d;
        boolean current = state.a();
        // Nothing happens unless the value from state.a() differs from the cached b; notifications
        // go out only while the flag a is set, and c may be null.
        if (state.b != current) {
            state.b = current;
            if (state.a) {
                state.a(current);
                Ce listener = state.c;
                if (listener != null) {
                    listener.a(current);
                }
            }
        }
    }
}
