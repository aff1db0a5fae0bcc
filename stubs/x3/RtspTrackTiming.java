// Stand-in for Media3's RTSP RtspTrackTiming (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

import java.util.ArrayList;
import java.util.List;

public final class RtspTrackTiming {
  private RtspTrackTiming() {}

  /** parseTrackTiming: one entry per RTP-Info track (its url resolved against the session's). */
  public static dd.RegularImmutableList a(android.net.Uri sessionUri, String rtpInfo) throws e3.ParserException {
    List<Object> tracks = new ArrayList<>();
    for (String track : rtpInfo.split(",")) {
      String url = null;
      for (String attribute : track.split(";")) {
        String[] pair = attribute.trim().split("=", 2);
        if (pair.length == 2 && pair[0].equals("url")) url = pair[1];
      }
      if (url == null) throw e3.ParserException.b(track, null);
      tracks.add(android.net.Uri.parse(url).isAbsolute() ? android.net.Uri.parse(url) : sessionUri.buildUpon().appendEncodedPath(url).build());
    }
    return new dd.RegularImmutableList(tracks);
  }
}
