// camera-pipe's capture request processor (the build's camera.pipeline.CaptureRequestProcessor)
// under the obfuscated name PushTaskCoroutine gives it: c is its torch control.
package w

typealias d_2 = camera.pipeline.CaptureRequestProcessor
