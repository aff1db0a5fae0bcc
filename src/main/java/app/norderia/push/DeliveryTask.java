/*
 * Runnable posted to the main handler that hands one push token to the Dart callbacks' newToken.
 */
package app.norderia.push;

import s7.ReplyCallback;
import plugin.rustore.RuStorePushCallbacks;

/** Delivers a push token to the Dart side. */
public final class DeliveryTask implements Runnable {
    public final RuStorePushCallbacks client;
    public final String token;

    public final int mode;

    public DeliveryTask(RuStorePushCallbacks client, String token, int mode) {
        this.mode = mode;
        this.client = client;
        this.token = token;
    }

    @Override
    public void run() {
        // Both branches make the same call, so any mode, including the 1 the plugin posts, behaves
        // alike.
        switch (mode) {
            case 0:
                client.newToken(token, new ReplyCallback(15));
                break;
            default:
                client.newToken(token, new ReplyCallback(15));
                break;
        }
    }
}
