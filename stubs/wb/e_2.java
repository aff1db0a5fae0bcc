// Stand-in for a CameraX callback that R8 merged, under the shrunk build's name (no registry serves it): kind 14 is
// the Recorder's AudioSource callback (a the recorder, b its audio-encoding resolver).
package wb;

public class e_2 {
  public final Object a;
  public final Object b;
  public final int kind;

  public e_2(Object a, Object b, int kind, boolean unused) {
    this.a = a;
    this.b = b;
    this.kind = kind;
  }
}
