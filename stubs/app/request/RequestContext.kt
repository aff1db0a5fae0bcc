package app.request

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's request context (client, host info and dispatcher) (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class RequestContext : SdkComponent() {
    var client: Any? = null
    var hostInfo: Any? = null
    var dispatcher: Any? = null

    override fun toString(): String = "RequestContext($client, $hostInfo, $dispatcher)"
}
