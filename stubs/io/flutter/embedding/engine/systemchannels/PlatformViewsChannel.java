// Stand-in for the Flutter embedding's io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.
package io.flutter.embedding.engine.systemchannels;

public class PlatformViewsChannel {
  public interface PlatformViewsHandler {
    void dispose(int viewId);
  }
}
