// Stand-ins for the VK push SDK's analytics event and its kind (not served).
package gm

enum class EventKind { HOST }

data class AnalyticsEvent(val value: String, val kind: EventKind)
