// Stand-ins, under the code's names, for CameraX pieces (AAR only): a use case with its session
// config, CameraControl.OperationCanceledException, and CameraIdentifier.
package app.camera.core

import app.camera.config.StreamConfig

open class UseCase(@JvmField val sessionConfig: StreamConfig) : androidx.camera.core.UseCase()

class CameraControlException(message: String) : Exception(message)

typealias CameraIdentifier = androidx.camera.core.CameraIdentifier
