package oe;

/** ElmeVexPlugin's companion helpers under the shrunk build's name: h posts an error, i a success, j probes a video's duration and bitrate. */
import io.flutter.plugin.common.MethodChannel;

public final class h_2 {
  private h_2() {}

  public static void h(MethodChannel.Result result, String code, String message) {
    elmevex.ElmeVexPlugin.postErrorEvent(result, code, message);
  }

  public static void i(MethodChannel.Result result, java.io.Serializable data) {
    elmevex.ElmeVexPlugin.postSuccessEvent(result, data);
  }

  public static xi.f_2 j(String path) {
    kotlin.Pair<Long, Integer> info = elmevex.ElmeVexPlugin.readVideoInfo(path);
    return new xi.f_2(info.getFirst(), info.getSecond());
  }
}
