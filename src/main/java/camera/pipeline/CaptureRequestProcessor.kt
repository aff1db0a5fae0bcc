/*
 * Submits camera capture requests through a lazily built request builder. After submitting, it
 * launches a follow-up PushTaskCoroutine when a request resolves to template 2 while the stream
 * state reads 1. isTorchOn and requestBuilder are each computed on first use from sources set up
 * in init, and the builder's source receives this processor. setTemplate, processRequests and
 * createCaptureSequence all work on that one shared builder.
 */
package camera.pipeline

import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk
import app.base.LazyValue
import app.camera.CaptureProcessor
import app.camera.CaptureRequestBuilder
import app.camera.CaptureSequence
import app.camera.CaptureThreads
import app.camera.SessionConfig
import app.camera.Snapshot
import app.coroutine.CoroutineBuilders
import app.dispatch3.CaptureConfig
import app.dispatch3.OutputConfig
import app.listeners.CaptureCallbacks
import app.providers.TorchStateSource
import app.registry.ComponentRegistry
import app.velvivik.service.PushTaskCoroutine

class CaptureRequestProcessor(
    sessionConfig: SessionConfig,
    captureCallbacks: CaptureCallbacks,
    captureConfigs: CaptureThreads,
    streamState: Snapshot,
) : CaptureProcessor {

    val captureConfigs: CaptureThreads
    val captureCallbacks: CaptureCallbacks
    val isTorchOn: LazyValue<Boolean>
    val requestBuilder: LazyValue<CaptureRequestBuilder>
    val streamState: Snapshot

    /** The torch control, under the name PushTaskCoroutine reads. */
    val c: Snapshot get() = streamState

    companion object {
        /**
         * Evaluated once, when the companion is first loaded; true when the registry holds an
         * entry for the quirk class.
         */
        val hasTorchQuirk = ComponentRegistry.getInstance()
            .find(TorchIsClosedAfterImageCapturingQuirk::class.java) != null
    }

    init {
        this.isTorchOn = LazyValue(CaptureRequestSource(sessionConfig, 0))
        this.captureCallbacks = captureCallbacks
        this.captureConfigs = captureConfigs
        this.streamState = streamState
        // Assigned last, and its source is handed this processor, so any read of this processor's
        // fields finds them set.
        this.requestBuilder = LazyValue(TorchStateSource(20, this))
    }

    override fun setTemplate(template: Int) {
        requestBuilder.getValue().template = template
    }

    override suspend fun processRequests(
        list: List<CaptureConfig>,
        mode: Int,
        outputConfig: OutputConfig,
        firstOption: Int,
        secondOption: Int,
        thirdOption: Int,
    ): List<*> {
        // The follow-up task runs only when some request resolves to template 2 while the stream state is 1
        var z = false
        if (list.isNotEmpty()) {
            val it = list.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                }
                val config = it.next()
                // LazyValue computes the value once, so repeated reads in the loop return the same
                // value.
                val torchOn = isTorchOn.getValue()

                var templateType = config.templateType
                // With mode 3 and isTorchOn false, every request resolves to 4 and never reaches
                // 2. Otherwise templates -1 and 5 become 2, and any other keeps its own value; for
                // example, template 5 in mode 1 becomes 2.
                val t3 = mode == 3 && !torchOn
                val resolved =
                    if (!t3) {
                        when (templateType) {
                            -1, 5 -> 2
                            else -> -1
                        }
                    } else {
                        4
                    }

                if (resolved != -1) {
                    templateType = resolved
                }
                if (templateType == 2) {
                    if (streamState.state.currentValue() == 1) {
                        z = true
                    }
                    // The scan stops at the first request that resolves to 2, whether or not the
                    // state was 1, so later requests are not checked.
                    break
                }
            }
        }
        // Submission happens in every case; the flag only decides whether a follow-up task also
        // runs.
        val processRequests =
            requestBuilder.getValue().submit(list, mode, outputConfig, firstOption, secondOption, thirdOption)
        if (z) {
            // The launched task receives the submit result, and this method returns without
            // waiting for it.
            CoroutineBuilders.launch(
                captureConfigs.scope,
                null, null,
                PushTaskCoroutine(processRequests, this, null, 23),
                3
            )
        }
        return processRequests
    }

    override fun createCaptureSequence(
        mode: Int,
        option: Int,
    ): CaptureSequence {
        // Each call creates a new sequence, but every sequence shares the same builder.
        return CaptureSequence(requestBuilder.getValue(), mode, option)
    }
}
