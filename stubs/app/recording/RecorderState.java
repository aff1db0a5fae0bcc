// Stand-in for the record plugin's recorder states, with the codes that Dart reads.
package app.recording;

public enum RecorderState {
  PAUSE,
  RECORD,
  STOP;

  public int code() {
    return ordinal();
  }
}
