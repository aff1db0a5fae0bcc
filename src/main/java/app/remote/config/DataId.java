/*
 * Value key pairing a request URL with an application id. Two ids are equal only when the other
 * object is exactly DataId and both fields match, and hashCode hashes the same two fields, so ids
 * work as map keys. Either field may be null, since comparison and hashing go through Objects.
 */
package app.remote.config;

import java.util.Objects;

import app.text.MessageFormatter;

/** Уникальный идентификатор запроса данных, включающий URL и ID приложения. */
public final class DataId {

    public final String url;
    public final String appId;

    public DataId(String url, String appId) {
        this.url = url;
        this.appId = appId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DataId.class != o.getClass()) return false;
        DataId that = (DataId) o;
        return Objects.equals(this.url, that.url) && Objects.equals(this.appId, that.appId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.url, this.appId);
    }

    @Override
    public String toString() {
        return MessageFormatter.concat(new StringBuilder("DataId{url='").append(this.url).append("', appId='"), this.appId, "'}");
    }
}
