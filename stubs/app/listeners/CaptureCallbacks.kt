// Stand-in, under the code's name, for the camera's capture sink (AAR only): the requests submitted
// to it and the jobs that complete when they are captured.
package app.listeners

import app.dispatch3.CaptureConfig
import kotlinx.coroutines.CompletableDeferred

class CaptureCallbacks {
    val submitted = mutableListOf<CaptureConfig>()
    val pending = mutableListOf<CompletableDeferred<Any?>>()
}
