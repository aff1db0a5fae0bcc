package ln;

import android.app.NotificationChannel;
import app.channel.NotificationChannels;

/** NotificationChannels' messages-channel helpers under the build's outlined names. */
public abstract class i_2 extends NotificationChannels {
    public static void l() {
        doNothing();
    }

    public static NotificationChannel w() {
        return createMessagesChannel();
    }

    public static void x(NotificationChannel channel) {
        describeMessagesChannel(channel);
    }

    public static void C(NotificationChannel channel) {
        enableVibration(channel);
    }
}
