// Stand-in for camera-pipe's camera-id flow collector.
package presence

import java.util.concurrent.atomic.AtomicBoolean

class CameraIdWatcher(@JvmField var collectJob: Any?) { @JvmField val collecting: Any = AtomicBoolean(collectJob != null) }
