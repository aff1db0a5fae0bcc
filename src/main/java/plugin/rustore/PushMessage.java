/*
 * Carries one push message between the host and Dart as a fixed six-slot list: id, priority, time
 * to live, collapse key, data map and optional notification. toList and fromList share that slot
 * order, so changing one means changing the other.
 */
package plugin.rustore;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Pigeon data class: a push message as the Dart side sees it. */
public final class PushMessage {
    public final String messageId;
    public final long priority;
    public final long ttl;
    public final String collapseKey;
    public final Map<String, String> data;
    public final PushNotification notification;

    public PushMessage(String messageId, long priority, long ttl, String collapseKey,
                       Map<String, String> data, PushNotification notification) {
        this.messageId = messageId;
        this.priority = priority;
        this.ttl = ttl;
        this.collapseKey = collapseKey;
        this.data = data;
        this.notification = notification;
    }

    /** The codec writes the nested notification with its own tag, so it arrives decoded. */
    @SuppressWarnings("unchecked")
    public static PushMessage fromList(List<Object> list) {
        // Numbers are read through Number so that either an Integer or a Long in a slot is
        // accepted; a list shorter than six entries throws IndexOutOfBoundsException.
        return new PushMessage((String) list.get(0), ((Number) list.get(1)).longValue(),
                ((Number) list.get(2)).longValue(), (String) list.get(3),
                (Map<String, String>) list.get(4), (PushNotification) list.get(5));
    }

    public List<Object> toList() {
        // Priority and ttl go out boxed as Long.
        return Arrays.asList(messageId, priority, ttl, collapseKey, data, notification);
    }

    @Override
    public String toString() {
        return "PushMessage(messageId=" + messageId + ", priority=" + priority + ", ttl=" + ttl
                + ", collapseKey=" + collapseKey + ", data=" + data + ", notification=" + notification + ")";
    }
}
