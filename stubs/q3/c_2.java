// Stand-in for Media3's DrmSession.DrmSessionException, under the shrunk build's name (no registry serves it).
package q3;

public final class c_2 extends java.io.IOException {
  public c_2(Throwable cause) {
    super(cause);
  }
}
