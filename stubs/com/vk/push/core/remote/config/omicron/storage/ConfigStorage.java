package com.vk.push.core.remote.config.omicron.storage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.ParamBundle;
import app.remote.config.CachedResponse;
import app.remote.config.DataId;

/**
 * Stand-in for the remote-config SDK's storage: one JSON file a data id in its directory
 * ("push_sdk_omicron"), holding the response's status, body, headers and extras.
 */
public final class ConfigStorage {
    public final File directory;

    public ConfigStorage(File directory, Object logger) {
        this.directory = directory;
    }

    File file(DataId dataId) {
        return new File(directory, Integer.toHexString(dataId.hashCode()) + ".json");
    }

    /** The stored response, or null when there is none or it cannot be read. */
    public CachedResponse a(DataId dataId) {
        File file = file(dataId);
        if (!file.isFile()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            ParamBundle bundle = new ParamBundle(0);
            bundle.kind = json.has("status") ? json.getInt("status") : null;
            bundle.first = json.optString("body", null);
            bundle.second = toMap(json.optJSONObject("headers"));
            bundle.third = toMap(json.optJSONObject("extras"));
            return new CachedResponse(bundle);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Stores the response for the data id. */
    public void c(DataId dataId, CachedResponse response) {
        try {
            JSONObject json = new JSONObject();
            json.put("status", response.statusCode);
            json.put("body", response.body);
            json.put("headers", response.headers == null ? null : new JSONObject(response.headers));
            json.put("extras", response.extras == null ? null : new JSONObject(response.extras));
            directory.mkdirs();
            Files.write(file(dataId).toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot store " + dataId, e);
        }
    }

    static HashMap toMap(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        return map;
    }
}
