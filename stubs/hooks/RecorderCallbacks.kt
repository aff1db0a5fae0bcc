// Stand-ins for CameraX Recorder's audio-source callback, the recorder and its error listener.
package hooks

class RecorderCallbacks(@JvmField val recorder: Any, @JvmField val errorListener: Any)
