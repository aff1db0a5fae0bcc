// Stand-in for the Media3 analytics listener whose state the ListenerSet events write (exact class unknown).
package analytics;

import androidx.media3.common.Format;

public class PlaybackState {
  public Format format;
  public int droppedFrames;
  public int renderedFrames;
  public int dataType;
}
