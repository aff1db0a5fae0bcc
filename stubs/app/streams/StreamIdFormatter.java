// Stand-in, under the code's name, for CameraX camera-pipe's StreamId.toString (AAR only).
package app.streams;

public final class StreamIdFormatter {
  public static String format(int streamId) {
    return "Stream-" + streamId;
  }
}
