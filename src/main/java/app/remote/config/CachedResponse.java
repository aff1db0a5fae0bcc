/*
 * Holds one configuration response unpacked from a ParamBundle: kind becomes the status code,
 * first the body, second the headers and third the extras. Each is an unchecked cast, so a bundle
 * holding other types fails with ClassCastException in the constructor.
 */
package app.remote.config;

import java.util.HashMap;
import java.util.Map;

import app.data.ParamBundle;

/** Промежуточный объект для хранения кэшированных данных. */
public final class CachedResponse {
    public final Integer statusCode;
    public final String body;
    public final HashMap headers;
    public final Map extras;

    public CachedResponse(ParamBundle tuple) {
        this.statusCode = (Integer) tuple.kind;
        this.body = (String) tuple.first;
        this.headers = (HashMap) tuple.second;
        this.extras = (Map) tuple.third;
    }
}
