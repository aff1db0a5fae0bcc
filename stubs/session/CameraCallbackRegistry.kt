package session

import io.flutter.plugin.common.BasicMessageChannel
import java.util.concurrent.Executor

/** Stand-in for a camera library's callback registry (library unknown): registers a session config's callbacks on an executor. */
interface CameraCallbackRegistry {
    fun register(config: CameraSessionConfig?, executor: Executor?, channel: BasicMessageChannel<Long>?)
}
