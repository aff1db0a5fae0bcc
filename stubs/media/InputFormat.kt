// Stand-ins for Media3's Format and Timeline (a timeline fills a period's window offset).
package media

class InputFormat(@JvmField val sampleMimeType: String?)

open class MediaTimeline(@JvmField val periodOffsets: Map<Any?, Long>) {
    class Period { @JvmField var positionInWindow = 0L }
    open fun isEmpty(): Boolean = periodOffsets.isEmpty()
    open fun fillPeriod(uid: Any?, period: Period) { period.positionInWindow = periodOffsets[uid] ?: 0L }
}
