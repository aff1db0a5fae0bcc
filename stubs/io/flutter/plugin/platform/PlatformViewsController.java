// Stand-in for the Flutter embedding's io.flutter.plugin.platform.PlatformViewsController: no views
// are drawn; it keeps the platform views by id, and its channel handler disposes one.
package io.flutter.plugin.platform;

import android.util.SparseArray;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel;

public class PlatformViewsController {
  public final SparseArray<Object> platformViews = new SparseArray<>();
  public final PlatformViewsChannel.PlatformViewsHandler channelHandler = platformViews::remove;
}
