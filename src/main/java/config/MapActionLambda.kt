package config

/**
 * Shared no-op callbacks that take a config map. [IGNORE_ERROR] also
 * expects the failure as its second argument.
 */
class MapActionLambda(private val kind: Int) : (Map<*, *>, Any?) -> Unit {
    override fun invoke(map: Map<*, *>, error: Any?) {
        // Any kind but 0 casts error, so a null or non-Throwable error makes the call throw.
        when (kind) {
            0 -> Unit
            else -> error as Throwable
        }
    }

    companion object {
        @JvmField val IGNORE_RESULT = MapActionLambda(0)
        @JvmField val IGNORE_ERROR = MapActionLambda(1)
    }
}
