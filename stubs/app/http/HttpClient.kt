// Stand-in for the remote config SDK's HTTP client: the scheme and authority of the config server
// it talks to (a setting that points it at this machine).
package app.http

class HttpClient(@JvmField val host: String)
