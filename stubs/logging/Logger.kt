// Stand-in for the throw that R8 outlined from flutter_contacts' PropertyHelpers.requireDataId.
package logging

object Logger {
    fun warn(message: String): Nothing = throw IllegalStateException(message)
}
