// Stand-in for a three-field holder that R8 merged under this name; for the audio output's stream
// event callback (Media3's StreamEventCallbackV29), third is the audio output that it reports to.
package holder;

public final class ValueHolder {
  public Object first;
  public Object second;
  public Object third;
}
