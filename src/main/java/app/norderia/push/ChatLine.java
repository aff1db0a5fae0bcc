/*
 * Immutable value for one chat message, compared, hashed and printed by all four fields.
 */
package app.norderia.push;

/** One message line in a conversation. */
public final class ChatLine {
    public final String messageId;
    public final String senderName;
    public final String text;
    public final long timestamp;

    public ChatLine(String messageId, String senderName, String text, long timestamp) {
        this.messageId = messageId;
        this.senderName = senderName;
        this.text = text;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatLine)) return false;
        ChatLine that = (ChatLine) o;
        // Fields are dereferenced without null checks, so a line with any null string field throws
        // NullPointerException here and in hashCode.
        return messageId.equals(that.messageId)
                && senderName.equals(that.senderName)
                && text.equals(that.text)
                && timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in the same order equals compares them, so equal
        // lines always hash alike; the long timestamp is folded by Long.hashCode.
        int result = messageId.hashCode();
        result = result * 31 + senderName.hashCode();
        result = result * 31 + text.hashCode();
        result = result * 31 + Long.hashCode(timestamp);
        return result;
    }

    @Override
    public String toString() {
        return "ChatLine(messageId=" + messageId + ", senderName=" + senderName
                + ", text=" + text + ", timestamp=" + timestamp + ")";
    }
}
