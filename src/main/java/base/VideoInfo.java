package base;

/** Kotlin's Pair under the build's name. */
public final class VideoInfo {
  public final Object first;
  public final Object second;

  public VideoInfo(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
