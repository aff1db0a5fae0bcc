// Stand-in for the VK push client SDK's token masking for logs: a keeps the first
// four characters.
package eh

object TokenMask {
    @JvmStatic fun a(token: String): String = token.take(4) + "***"
}
