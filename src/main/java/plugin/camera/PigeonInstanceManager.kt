package plugin.camera

import java.util.IdentityHashMap

/**
 * The pigeon instances (camerax's and webview's), each kept under the identifier Dart
 * gave it; an instance the host hands to Dart first gets the next identifier from 65536 on.
 */
open class PigeonInstanceManager : InstanceManager {
    private val instances = HashMap<Long, Any?>()
    private val identifiers = IdentityHashMap<Any, Long>()
    private var nextIdentifier = 65536L

    fun addInstance(identifier: Long, instance: Any?) {
        require(identifier !in instances) { "Identifier has already been added: $identifier" }
        instances[identifier] = instance
        if (instance != null) identifiers[instance] = identifier
    }

    fun getInstance(identifier: Long): Any? = instances[identifier]

    override fun containsInstance(instance: Any?): Boolean = instance != null && identifiers.containsKey(instance)

    /** The instance's identifier, adding it as a host-created instance where it is new. */
    fun identifierOf(instance: Any): Long = identifiers[instance] ?: nextIdentifier++.also { addInstance(it, instance) }
}
