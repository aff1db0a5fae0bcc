// Stand-in for the VK push client SDK's reply parsers (build's name); e parses the multihost reply.
package og

class b_2 private constructor() {
    companion object {
        @JvmField val e = b_2()
    }
}
