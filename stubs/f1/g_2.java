// CameraX's Recorder.RecordingRecord under the shrunk build's name, joined to app.video.RecordingRecord.
package f1;

public class g_2 extends app.video.RecordingRecord {}
