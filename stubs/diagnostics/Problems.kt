// CameraX's AssertionError throw under the build's name.
package diagnostics

object Problems {
    @JvmStatic fun report(message: String): Nothing = throw AssertionError(message)
}
