// Stand-in for webview_flutter_android's pigeon reply adapter; warn is the throw R8 outlined from CameraX's AudioSource (no registry serves it): only the members that dispatch.ConfigModule uses.
package webview;

import io.flutter.plugin.common.BasicMessageChannel;

public final class Logger implements BasicMessageChannel.Reply<Object> {
  public final int kind;
  public final Object callback;

  public Logger(int kind, Object callback) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public void reply(Object reply) {}

  public static void warn(String message) {
    throw new AssertionError(message);
  }
}
