// Stand-in for the VK push client SDK's token masking for logs (build's name): a keeps the first
// four characters.
package eh

object d_2 {
    @JvmStatic fun a(token: String): String = token.take(4) + "***"
}
