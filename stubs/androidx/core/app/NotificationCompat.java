// Stand-in for AndroidX core's androidx.core.app.NotificationCompat (AAR-only): the builder and the
// messaging style hand on to android.app.Notification.Builder and Notification.MessagingStyle.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

public class NotificationCompat {
  private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

  public abstract static class Style {
    abstract Notification.Style toPlatformStyle();
  }

  public static class MessagingStyle extends Style {
    private final Person user;
    private final List<Message> messages = new ArrayList<>();
    private CharSequence conversationTitle;
    private boolean groupConversation;

    /**
     * Accepts a user with any name in this stub, unlike AndroidX, which throws
     * IllegalArgumentException when the user's name is empty.
     */
    public MessagingStyle(Person user) {
      this.user = user;
    }

    public List<Message> getMessages() {
      return messages;
    }

    public MessagingStyle setConversationTitle(CharSequence conversationTitle) {
      this.conversationTitle = conversationTitle;
      return this;
    }

    public MessagingStyle setGroupConversation(boolean isGroupConversation) {
      groupConversation = isGroupConversation;
      return this;
    }

    @Override
    Notification.Style toPlatformStyle() {
      Notification.MessagingStyle style = new Notification.MessagingStyle(user.toAndroidPerson());
      style.setConversationTitle(conversationTitle);
      style.setGroupConversation(groupConversation);
      for (Message message : messages) {
        // A message whose person is null makes build() throw NullPointerException here, whereas
        // AndroidX takes a null person as the user and hands the platform message a null sender.
        style.addMessage(new Notification.MessagingStyle.Message(
            message.text, message.timestamp, message.person.toAndroidPerson()));
      }
      return style;
    }

    public static final class Message {
      private final CharSequence text;
      private final long timestamp;
      private final Person person;

      public Message(CharSequence text, long timestamp, Person person) {
        this.text = text;
        this.timestamp = timestamp;
        this.person = person;
      }
    }
  }

  public static class Builder {
    private final Notification.Builder builder;
    private Style style;

    public Builder(Context context, String channelId) {
      builder = new Notification.Builder(context, channelId);
    }

    public Builder setSmallIcon(int icon) {
      builder.setSmallIcon(icon);
      return this;
    }

    public Builder setColor(int argb) {
      builder.setColor(argb);
      return this;
    }

    public Builder setContentTitle(CharSequence title) {
      builder.setContentTitle(limitCharSequenceLength(title));
      return this;
    }

    public Builder setContentText(CharSequence text) {
      builder.setContentText(limitCharSequenceLength(text));
      return this;
    }

    public Builder setStyle(Style style) {
      this.style = style;
      return this;
    }

    public Builder setCategory(String category) {
      builder.setCategory(category);
      return this;
    }

    @SuppressWarnings("deprecation")
    public Builder setPriority(int pri) {
      builder.setPriority(pri);
      return this;
    }

    public Builder setAutoCancel(boolean autoCancel) {
      builder.setAutoCancel(autoCancel);
      return this;
    }

    public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
      builder.setOnlyAlertOnce(onlyAlertOnce);
      return this;
    }

    public Builder setGroup(String groupKey) {
      builder.setGroup(groupKey);
      return this;
    }

    public Builder setContentIntent(PendingIntent intent) {
      builder.setContentIntent(intent);
      return this;
    }

    public Builder setLargeIcon(Bitmap icon) {
      builder.setLargeIcon(icon);
      return this;
    }

    public Notification build() {
      if (style != null) {
        builder.setStyle(style.toPlatformStyle());
      }
      return builder.build();
    }

    private static CharSequence limitCharSequenceLength(CharSequence cs) {
      if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
        return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
      }
      return cs;
    }
  }
}
