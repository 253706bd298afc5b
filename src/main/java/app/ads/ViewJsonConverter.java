package app.ads;

import android.view.View;

import org.json.JSONObject;

/**
 * Writes a View's state into JSON, either into a given object with context and two flags, or as a
 * new object.
 */
public interface ViewJsonConverter {
   void writeJson(View view, JSONObject json, JsonContext context, boolean flag, boolean otherFlag);

   JSONObject toJson(View view);
}
