// Stand-ins for the VK push client SDK's HTTP layer (build's names): g_2 the client (b sends a
// request and parses the reply, d sends it with a callback), i_2 a POST request, c_2 a callback.
package qg

interface g_2 {
    fun b(request: i_2, parser: Any?): Any?
    fun d(request: i_2, callback: c_2): Result<Any?>
}

class i_2(@JvmField val url: String, @JvmField val body: String)

class c_2(@JvmField val client: g_2, @JvmField val kind: Int)
