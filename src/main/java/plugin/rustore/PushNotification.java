/*
 * Carries the visible part of a push to Dart as a seven-slot list of strings: title, body,
 * channel, image URL, color, icon and click action.
 */
package plugin.rustore;

import java.util.Arrays;
import java.util.List;

/** Pigeon data class: the notification part of a push message. */
public final class PushNotification {
    public final String title;
    public final String body;
    public final String channelId;
    public final String imageUrl;
    public final String color;
    public final String icon;
    public final String clickAction;

    public PushNotification(String title, String body, String channelId, String imageUrl,
                            String color, String icon, String clickAction) {
        this.title = title;
        this.body = body;
        this.channelId = channelId;
        this.imageUrl = imageUrl;
        this.color = color;
        this.icon = icon;
        this.clickAction = clickAction;
    }

    public List<Object> toList() {
        // Fields go out in constructor order, and any of them may be null; the image URL is
        // already a string here.
        return Arrays.asList(title, body, channelId, imageUrl, color, icon, clickAction);
    }

    @Override
    public String toString() {
        return "PushNotification(title=" + title + ", body=" + body + ", channelId=" + channelId
                + ", imageUrl=" + imageUrl + ", color=" + color + ", icon=" + icon
                + ", clickAction=" + clickAction + ")";
    }
}
