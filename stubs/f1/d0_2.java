// Stand-in for CameraX Recorder's audio-source mute callback, under the shrunk build's name (no registry serves it): only the members that the code calls.
package f1;

public class d0_2 {
  public final i1.AudioSource a;

  public d0_2(i1.AudioSource source) {
    this.a = source;
  }
}
