// Stand-in for CameraX AudioSource.InternalState (no registry serves it): only the members that the code calls.
package i1;

public enum AudioSourceState {
  CONFIGURED, STARTED, RELEASED
}
