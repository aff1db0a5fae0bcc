// Stand-in for the VK push SDK's issue reporter (not served): a the error
// sink, b the provider of disabled issue keys, d the logger.
package yf

class IssueReporter(@JvmField val a: errors.ErrorSink, @JvmField val b: Provider, @JvmField val d: en.PushLogger) {
    class Provider(private val keys: List<String>) {
        fun a(): Any = keys
    }
}
