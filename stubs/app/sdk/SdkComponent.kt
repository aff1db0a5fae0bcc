package app.sdk

/**
 * Base of the push client SDK's component stand-ins (the SDK's internals, which talk to the push
 * host and the SDK's servers, are not rebuilt): each keeps the parts it is built from and prints them.
 */
open class SdkComponent(vararg val parts: Any?) {
    override fun toString(): String = javaClass.simpleName + parts.joinToString(", ", "(", ")")
}
