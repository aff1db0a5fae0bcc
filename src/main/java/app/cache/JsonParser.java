/*
 * Turns a JSONObject into a value, letting JSONException propagate.
 */
package app.cache;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {

    Object parse(JSONObject json) throws JSONException;
}
