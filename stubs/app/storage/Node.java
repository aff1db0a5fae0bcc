package app.storage;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import app.remote.config.DataId;

/**
 * Stand-in for the remote-config SDK's timetable: the time of each data id's last fetch, kept in
 * SharedPreferences ("push_sdk_omicron_timetable").
 */
public final class Node {
    public final SharedPreferences preferences;

    public Node(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String key(DataId dataId) {
        return dataId.url + "|" + dataId.appId;
    }

    /** The last fetch is younger than ttlMinutes. */
    public boolean isCacheValid(DataId dataId, long ttlMinutes) {
        long fetched = preferences.getLong(key(dataId), -1L);
        return fetched >= 0 && System.currentTimeMillis() - fetched < TimeUnit.MINUTES.toMillis(ttlMinutes);
    }

    /** Whether the data id is due a fetch: its last one is not younger than ttlMinutes. */
    public boolean G(DataId dataId, long ttlMinutes) {
        return !isCacheValid(dataId, ttlMinutes);
    }

    public void markFetched(DataId dataId, long time) {
        preferences.edit().putLong(key(dataId), time).apply();
    }
}
