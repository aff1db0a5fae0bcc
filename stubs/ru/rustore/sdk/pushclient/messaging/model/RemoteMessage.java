// Stand-in for the RuStore push SDK's ru.rustore.sdk.pushclient.messaging.model.RemoteMessage; its
// Notification is app.notification2.NotificationData, the build's copy of it.
package ru.rustore.sdk.pushclient.messaging.model;

import app.notification2.NotificationData;
import java.util.Map;

/**
 * Unlike RuStore's RemoteMessage, this one has no rawData; RuStorePushClient.deliverMessage makes
 * the raw bytes from data as JSON itself.
 */
public final class RemoteMessage {
  private final String messageId;
  private final int priority;
  private final int ttl;
  private final String from;
  private final String collapseKey;
  private final Map<String, String> data;
  private final NotificationData notification;

  public RemoteMessage(String messageId, int priority, int ttl, String from, String collapseKey,
      Map<String, String> data, NotificationData notification) {
    this.messageId = messageId;
    this.priority = priority;
    this.ttl = ttl;
    this.from = from;
    this.collapseKey = collapseKey;
    this.data = data;
    this.notification = notification;
  }

  public String getMessageId() {
    return messageId;
  }

  public int getPriority() {
    return priority;
  }

  public int getTtl() {
    return ttl;
  }

  public String getFrom() {
    return from;
  }

  public String getCollapseKey() {
    return collapseKey;
  }

  public Map<String, String> getData() {
    return data;
  }

  public NotificationData getNotification() {
    return notification;
  }
}
