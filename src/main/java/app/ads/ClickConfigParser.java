/*
 * Turns a click-config JSON object into a cd3 holding a screen-hold value, an optional auto-play
 * start time, a click URL and a list of interaction types. The start time and the url_mapping
 * section are optional: when either is absent, its fields stay null or the list stays empty.
 */
package app.ads;

import ads_mobile_sdk.cd3;
import ads_mobile_sdk.dl1;
import ads_mobile_sdk.s23;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public abstract class ClickConfigParser {
    public static cd3 parse(JsonObject json) throws Exception {
        boolean hasStartTime = json.has("video_auto_play_start_time");
        String clickUrl = null;
        s23 autoPlayStartTime;
        if (hasStartTime) {
            String rawStartTime = json.C("video_auto_play_start_time").getAsString();

            try {
                // Uppercasing with Locale.ROOT keeps the result independent of the device locale,
                // so "abc" becomes "ABC" on every device before s23.a sees it.
                String upperStartTime = rawStartTime.toUpperCase(Locale.ROOT);
                autoPlayStartTime = s23.a(upperStartTime);
            } catch (IllegalArgumentException e) {
                // The IllegalArgumentException is rewrapped as a checked Exception whose message
                // carries the raw value as received, not the uppercased one.
                throw new Exception("Invalid for value enum " + ClickConfigParser.class.getName() + ": " + rawStartTime, e);
            }
        } else {
            autoPlayStartTime = null;
        }

        JsonObject urlMapping = dl1.f(json, "url_mapping");
        if (urlMapping != null) {
            clickUrl = dl1.h(urlMapping, "click_url");
        }

        // Stays empty when url_mapping or interaction_types is missing, so cd3 is always given a
        // non-null list.
        ArrayList interactionTypes = new ArrayList();
        if (urlMapping != null) {
            JsonArray typeArray = dl1.e(urlMapping, "interaction_types");
            if (typeArray != null) {
                int index = 0;
                // The index only feeds the overflow check; elements whose string form is null are
                // skipped, and the rest keep their input order.
                for (Object item : typeArray) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    JsonElement element = (JsonElement)item;
                    String type = element.getAsString();
                    if (type != null) {
                        interactionTypes.add(type);
                    }

                    index = nextIndex;
                }
            }
        }

        // The 0 passed to dl1.a travels with the required_screen_hold_sec key.
        return new cd3(dl1.a(json, "required_screen_hold_sec", 0), autoPlayStartTime, clickUrl, interactionTypes);
    }
}
