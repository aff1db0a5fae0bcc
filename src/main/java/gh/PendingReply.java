package gh;

import io.flutter.plugin.common.BasicMessageChannel;

/** Holds the Dart reply of one host API call until the task behind it completes. */
public final class PendingReply {
    public final BasicMessageChannel.Reply<Object> reply;

    public PendingReply(BasicMessageChannel.Reply<Object> reply) {
        this.reply = reply;
    }
}
