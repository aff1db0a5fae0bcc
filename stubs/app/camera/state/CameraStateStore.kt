// Stand-in for camera-pipe's camera state store (AAR only): the flow of camera states.
package app.camera.state

import kotlinx.coroutines.flow.Flow

class CameraStateStore(@JvmField val states: Flow<Any?>)
