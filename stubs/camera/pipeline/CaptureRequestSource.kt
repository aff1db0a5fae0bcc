// Stand-in, under the code's name, for a lambda of CameraX camera2 (merged class, kind 0 in the
// build): whether the session config turns the torch on.
package camera.pipeline

import app.camera.SessionConfig

class CaptureRequestSource(val sessionConfig: SessionConfig, val kind: Int) : () -> Boolean {
    override fun invoke() = sessionConfig.torchOn
}
