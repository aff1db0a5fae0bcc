// Stand-in for Media3's AudioBecomingNoisyManager (its context and receiver) (no registry serves it): only the members that the code calls.
package d6;

public class AudioBecomingNoisyManager {
  public final Object b;
  public final Object c;

  public AudioBecomingNoisyManager(android.content.Context context, Object receiver) {
    this.b = context;
    this.c = receiver;
  }
}
