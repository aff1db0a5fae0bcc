// Stand-in for the Media3 audio output's failure to create an AudioTrack, under the name this build
// gives it.
package audio;

public final class AudioTrackCreationException extends Exception {
  public AudioTrackCreationException(String message) {
    super(message);
  }
}
