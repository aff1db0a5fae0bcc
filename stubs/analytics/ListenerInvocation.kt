// Stand-in for Media3 AnalyticsCollector's event lambda (the build merged them; this one is picked by kind): kind 13 is
// onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation).
package analytics

class ListenerInvocation(@JvmField val eventTime: Any?, @JvmField val format: Any?, @JvmField val details: Any?, @JvmField val kind: Int)
