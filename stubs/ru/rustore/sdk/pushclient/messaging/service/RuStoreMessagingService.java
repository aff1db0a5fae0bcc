// Stand-in for the RuStore push SDK's ru.rustore.sdk.pushclient.messaging.service.RuStoreMessagingService:
// the app's messaging service that the push host hands new tokens and pushes to. It runs on the VK
// push SDK's messaging service (wm.MessagingServiceBase), whose event loop hands each received push on.
package ru.rustore.sdk.pushclient.messaging.service;

public abstract class RuStoreMessagingService extends wm.MessagingServiceBase {
  @Override
  public void onNewToken(String token) {}
}
