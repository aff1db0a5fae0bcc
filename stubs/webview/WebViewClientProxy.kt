/*
 * Each of the six overridden callbacks only posts a task and returns.
 */
package webview

import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import dispatch.ConfigModule
import dispatch.TaskRunner

/**
 * Stand-in for webview_flutter_android's WebViewClientImpl: the web view's client, which reports each
 * callback to Dart on the main thread (dispatch.TaskRunner 12-15, dispatch.ConfigModule 27 and 28),
 * through the API whose registrar holds the messenger, the instance manager and the codec.
 */
open class WebViewClientProxy(val api: Api) : WebViewClient() {
    class Api(val registrar: io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar)

    private fun post(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) = post(TaskRunner(this, view, dontResend, resend, 12))

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) = post(TaskRunner(this, view, handler, error, 13))

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) = post(TaskRunner(this, view, request, error, 14))

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) =
        post(TaskRunner(this, view, request, errorResponse, 15))

    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) = post(ConfigModule(this, view, request, 27))

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        post(ConfigModule(this, view, request, 28))
        // Always false, so the web view loads the URL itself, where the library returns the value
        // Dart sets, which is false by default.
        return false
    }
}
