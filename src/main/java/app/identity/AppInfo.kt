/*
 * Immutable value pairing a package name with a public key string.
 */
package app.identity

data class AppInfo(
    val packageName: String,
    val pubKey: String
)
