// Stand-ins for the VK push client SDK's HTTP layer: PushHttpClient the client (b sends a
// request and parses the reply, d sends it with a callback), PostRequest a POST request, RequestCallback a callback.
package qg

interface PushHttpClient {
    fun b(request: PostRequest, parser: Any?): Any?
    fun d(request: PostRequest, callback: RequestCallback): Result<Any?>
}

class PostRequest(@JvmField val url: String, @JvmField val body: String)

class RequestCallback(@JvmField val client: PushHttpClient, @JvmField val kind: Int)
