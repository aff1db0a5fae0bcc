// Stand-in for camera-pipe's capture request processor under the build's name (the build's
// camera.pipeline.CaptureRequestProcessor, not yet in the build): c is its torch control.
package w

class d_2(@JvmField val c: app.camera.d2_2)
