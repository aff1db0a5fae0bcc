package plugin.camera

/** The camerax pigeon instances, each kept under the identifier Dart gave it. */
class PigeonInstanceManager {
    private val instances = HashMap<Long, Any?>()

    fun addInstance(identifier: Long, instance: Any?) {
        instances[identifier] = instance
    }
}
