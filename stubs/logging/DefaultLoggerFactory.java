package logging;

import android.util.Log;

import app.identity.LoggerFactory;

/** Stand-in for the push SDK's default logger: Android's log under a tag ("VkpnsClientSdk"). */
public final class DefaultLoggerFactory implements LoggerFactory {
    public final String tag;
    public final java.util.List<Object> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public DefaultLoggerFactory(String tag, int flags) {
        this.tag = tag;
    }

    @Override
    public LoggerFactory create(String child) {
        return new DefaultLoggerFactory(tag + ":" + child, 0);
    }

    @Override
    public void log(String message) {
        Log.i(tag, message);
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public String toString() {
        return "DefaultLoggerFactory(" + tag + ")";
    }
}
