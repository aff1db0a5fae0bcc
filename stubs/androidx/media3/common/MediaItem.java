// Stand-in for Media3's androidx.media3.common.MediaItem (AAR only).
package androidx.media3.common;

import android.net.Uri;

/**
 * Unlike Media3, which leaves localConfiguration null for a null uri, this stub always builds one.
 */
public final class MediaItem {
  public final LocalConfiguration localConfiguration;

  private MediaItem(Uri uri) {
    localConfiguration = new LocalConfiguration(uri);
  }

  public static MediaItem fromUri(Uri uri) {
    return new MediaItem(uri);
  }

  public static final class LocalConfiguration {
    public final Uri uri;

    LocalConfiguration(Uri uri) {
      this.uri = uri;
    }
  }
}
