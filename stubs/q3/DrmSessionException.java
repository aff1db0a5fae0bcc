// Stand-in for Media3's DrmSession.DrmSessionException (no registry serves it).
package q3;

public final class DrmSessionException extends java.io.IOException {
  public DrmSessionException(Throwable cause) {
    super(cause);
  }
}
