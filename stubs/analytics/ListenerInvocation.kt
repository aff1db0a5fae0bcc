// Stand-in for Media3 AnalyticsCollector's event lambda (the build merged them; this one is picked by kind).
package analytics

class ListenerInvocation(@JvmField val kind: Int)
