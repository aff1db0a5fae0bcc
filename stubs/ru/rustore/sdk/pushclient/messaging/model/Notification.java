// Stand-in for the RuStore push SDK's ru.rustore.sdk.pushclient.messaging.model.Notification.
package ru.rustore.sdk.pushclient.messaging.model;

import android.net.Uri;

public final class Notification {
  private final String title;
  private final String body;
  private final String channelId;
  private final Uri imageUrl;
  private final String color;
  private final String icon;
  private final String clickAction;

  public Notification(String title, String body, String channelId, Uri imageUrl, String color,
      String icon, String clickAction) {
    this.title = title;
    this.body = body;
    this.channelId = channelId;
    this.imageUrl = imageUrl;
    this.color = color;
    this.icon = icon;
    this.clickAction = clickAction;
  }

  public String getTitle() {
    return title;
  }

  public String getBody() {
    return body;
  }

  public String getChannelId() {
    return channelId;
  }

  public Uri getImageUrl() {
    return imageUrl;
  }

  public String getColor() {
    return color;
  }

  public String getIcon() {
    return icon;
  }

  public String getClickAction() {
    return clickAction;
  }
}
