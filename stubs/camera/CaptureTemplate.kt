// Stand-in for camera-pipe's RequestTemplate (AAR only): a Camera2 capture template.
package camera

data class CaptureTemplate(val value: Int)
