// Stand-in for CameraX AudioSource.InternalState, under the shrunk build's name (no registry serves it): only the members that the code calls.
package i1;

public enum d_2 {
  CONFIGURED, STARTED, RELEASED
}
