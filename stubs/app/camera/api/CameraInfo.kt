// Stand-in, under the code's name, for a camera's metadata as CameraX camera2 hands it to
// DynamicRangesCompat (AAR only).
package app.camera.api

interface CameraInfo
