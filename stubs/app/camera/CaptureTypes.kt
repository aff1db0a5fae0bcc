// Stand-ins, under the code's names, for the CameraX camera2 (camera-pipe) types that
// CaptureRequestProcessor (CapturePipelineTorchCorrection) works with: the capture pipeline it wraps
// (CaptureProcessor, and CapturePipelineImpl as CaptureRequestBuilder, which submits each request
// as a job that completes when the capture does), its still-capture sequence, the use-case scope
// (CaptureThreads), the session config (the torch mode its repeating request asks for) and the torch
// control (Snapshot: its state, 1 on, and the torch requests it sends, as the build's d2_2).
package app.camera

import app.dispatch3.CaptureConfig
import app.dispatch3.OutputConfig
import app.listeners.CaptureCallbacks
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

interface CaptureProcessor {
    fun setTemplate(template: Int)

    suspend fun processRequests(list: List<CaptureConfig>, mode: Int, outputConfig: OutputConfig, firstOption: Int, secondOption: Int, thirdOption: Int): List<*>

    fun createCaptureSequence(mode: Int, option: Int): CaptureSequence
}

class CaptureRequestBuilder(val callbacks: CaptureCallbacks) {
    var template = 1

    suspend fun submit(list: List<CaptureConfig>, mode: Int, outputConfig: OutputConfig, firstOption: Int, secondOption: Int, thirdOption: Int): List<*> =
        list.map { config -> CompletableDeferred<Any?>().also { callbacks.submitted += config; callbacks.pending += it } }
}

data class CaptureSequence(val builder: CaptureRequestBuilder, val mode: Int, val option: Int)

class CaptureThreads(val scope: CoroutineScope)

class SessionConfig(val torchOn: Boolean)

typealias Snapshot = d2_2
