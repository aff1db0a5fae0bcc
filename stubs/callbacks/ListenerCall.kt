// Stand-in for Media3 AnalyticsCollector's event lambda that carries an event time and decoder counters.
package callbacks

class ListenerCall(@JvmField val eventTime: Any?, @JvmField val stats: Any?, @JvmField val kind: Int)
