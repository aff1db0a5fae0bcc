// Stand-in for the VK push client SDK's HTTP client: POSTs a request's JSON body
// to its URL over HttpURLConnection; b answers the reply's body (or throws), d a Result of it.
package qg

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class UrlConnectionClient : PushHttpClient {
    override fun b(request: PostRequest, parser: Any?): Any? {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.outputStream.use { it.write(request.body.toByteArray()) }
        val code = connection.responseCode
        if (code != HttpURLConnection.HTTP_OK) throw IOException("HTTP $code")
        return connection.inputStream.use { String(it.readBytes()) }
    }

    override fun d(request: PostRequest, callback: RequestCallback): Result<Any?> = runCatching { b(request, null) }
}
