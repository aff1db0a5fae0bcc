// Stand-in for the VK push client SDK's reply parsers; e parses the multihost reply.
package og

class ReplyParsers private constructor() {
    companion object {
        @JvmField val e = ReplyParsers()
    }
}
