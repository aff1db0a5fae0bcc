// Stand-in for the remote config SDK's logger registry: the remote logger in use.
package app.logging.registry

object LoggerRegistry {
    @JvmField var logger: Any? = null
}
