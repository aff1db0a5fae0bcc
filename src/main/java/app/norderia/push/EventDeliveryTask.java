/*
 * Runnable posted to the main handler that forwards one push message to the Dart callbacks,
 * choosing the callback by mode.
 */
package app.norderia.push;

import s7.ReplyCallback;
import plugin.rustore.PushMessage;
import plugin.rustore.RuStorePushCallbacks;

/** Delivers a push message event to the Dart side. */
public final class EventDeliveryTask implements Runnable {
    public final RuStorePushCallbacks client;
    public final PushMessage message;

    public final int mode;

    public EventDeliveryTask(RuStorePushCallbacks client, PushMessage message, int mode) {
        this.mode = mode;
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        // Modes 0 and 2 report an opened app, while 1 and any other value report a received
        // message. The plugin posts 0 from onNewIntent, 1 for queued messages and 2 for queued
        // opens.
        switch (mode) {
            case 0:
                client.messageOpenedApp(message, new ReplyCallback(15));
                break;
            case 1:
                client.messageReceived(message, new ReplyCallback(15));
                break;
            case 2:
                client.messageOpenedApp(message, new ReplyCallback(15));
                break;

            default:
                client.messageReceived(message, new ReplyCallback(15));
                break;
        }
    }
}
