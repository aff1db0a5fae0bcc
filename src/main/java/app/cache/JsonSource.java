/*
 * Supplies an object's JSON form, letting JSONException propagate to the caller.
 */
package app.cache;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSource {

    JSONObject toJson() throws JSONException;
}
