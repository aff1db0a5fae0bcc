// The name dispatch.ConfigModule gives CameraX's Logger.
package app.pigeon

typealias DebugFlags = androidx.camera.core.Logger
