// Stand-in for Media3's DrmSession.DrmSessionException.
package drm;

public class SessionError extends Exception {
}
