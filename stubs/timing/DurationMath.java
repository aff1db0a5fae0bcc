// Stand-in for a Media3 constant holder (AAR only), under the name CallbackRunnable gives it.
package timing;

public final class DurationMath {
  private DurationMath() {}

  public static final String LABEL = "ExoPlayerImpl";
}
