// Stand-in, under the code's name, for a CameraX camera-pipe camera session (AAR only): its signal
// that the camera opened, and its release.
package app.camera.tasks

import java.util.concurrent.CountDownLatch

class CameraSession {
    val openedSignal = CountDownLatch(1)
    var released = false

    fun release() {
        released = true
    }
}
