// Stand-in, under the code's name, for a lambda of CameraX camera2 (merged class, kind 20 in the
// build): makes the capture pipeline for the torch correction.
package app.providers

import app.camera.CaptureRequestBuilder
import camera.pipeline.CaptureRequestProcessor

class TorchStateSource(val kind: Int, val processor: CaptureRequestProcessor) : () -> CaptureRequestBuilder {
    override fun invoke() = CaptureRequestBuilder(processor.captureCallbacks)
}
