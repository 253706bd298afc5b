/*
 * Typed getters over go's inherited a(key, default, type) lookup, each supplying its own default
 * value and casting the result to the type it returns.
 */
package app.ads;

import a2.n_2;

import ads_mobile_sdk.go;

import java.util.List;

import n2.l_2;

public final class FlagConfig extends go {
    public FlagConfig(H0_2 flagValueProvider) {
        super(flagValueProvider);
        l_2.e(flagValueProvider, "flagValueProvider");
    }

    public final List getIgnoredGmsgHandlers() {
        // Ten gmsg handler paths serve as the default when the flag lookup supplies nothing else.
        List m = n_2.m("/noop", "/updateActiveView", "/trackActiveViewUnit", "/jsLoaded", "/impressionRecorded", "/refresh", "/requestReload", "/navigation", "/closeStoreOverlay", "/instrument");
        return (List) a("gads:missing_gmsg_handlers_to_ignore", m, go.g);
    }

    public final long getJsEngFullLoadTimeoutMillis() {
        // The default is 60 seconds; P() on the returned duration gives the long millisecond
        // value.
        return ((x2.a_2) a("gads:js_eng_full_load:timeout_millis", DurationFactory.createDuration(60, x2.d_2.SECONDS, "gads:js_eng_full_load:timeout_millis", "key"), go.j)).P();
    }

    public final String getExperimentId() {
        return (String) a("gads:sdk_core_constants:experiment_id", "", go.o);
    }
}
