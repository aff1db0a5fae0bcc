// Stand-in for a merged holder of four values under the shrunk build's name (no registry serves it):
// PushTaskCoroutine kind 19 reads a camera-pipe worker's scope (a), action (b) and request counter (d) from it.
package oa;

public class c_2 {
  public Object a;
  public Object b;
  public Object c;
  public Object d;
}
