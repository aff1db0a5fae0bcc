package app.norderia.push;

import plugin.rustore.PushMessage;

import android.content.Context;
import android.util.AtomicFile;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import plugin.rustore.PushNotification;

/**
 * Reads stored open routes (deep link path and type) from {@code push-routes.json}.
 */
public final class PushRouteStore {
    public static final PushRouteStore INSTANCE = new PushRouteStore();

    // -- routing (deep-link open) --

    public static JSONObject readRoutes(Context context) {
        try {
            // Stored in the no-backup directory, so routes are not restored onto another device.
            byte[] data = new AtomicFile(new File(context.getNoBackupFilesDir(), "push-routes.json")).readFully();
            // Files over 64 KiB are ignored and treated as having no routes.
            if (data.length > 64 * 1024) return new JSONObject();
            return new JSONObject(new String(data, kotlin.text.Charsets.UTF_8));
        } catch (Exception e) {
            // A missing file, a read error or invalid JSON all yield an empty object, so callers
            // never get null.
            return new JSONObject();
        }
    }

    /** Returns the stored route as a message, or null if there is none or it is older than 24 hours. */
    public synchronized PushMessage
    loadRoute(Context context, String senderId) {
        Context c = context;
        JSONObject route = readRoutes(c).optJSONObject(senderId);
        if (route == null) return null;
        // A missing "at" reads as 0 and so always counts as expired; 86400000 ms is 24 hours.
        if (System.currentTimeMillis() - route.optLong("at") > 86400000L) {
            return null;
        }
        Pair[] entries = new Pair[2];
        // Missing "path" or "type" values become empty strings rather than null.
        String string = route.optString("path");
        entries[0] = new Pair("deepLink", string);
        String string2 = route.optString("type");
        entries[1] = new Pair("type", string2);
        Map data = MapsKt.mapOf(entries);
        String str = senderId;
        long j = 1;
        return new PushMessage(str, j, 0, (String) null, data, (PushNotification) null);
    }
}
