// Stand-ins for Media3 ExoPlayerImpl's internals that the merged lambdas touch: the video input
// format, the analytics collector it sends events through, the pending playback-info updates and the
// state it applies.
package player

import media.InputFormat
import media.MediaTimeline
import mediasource.PeriodId

/**
 * Unlike ExoPlayerImpl, applyState here only stores the state and, on a discontinuity, its
 * position and window, telling no listener; Events.send, unlike the analytics collector, only
 * records the event id and event, dropping the event time.
 */
class PlayerCore(@JvmField var state: PlaybackState) {
    class Tracker { @JvmField var currentPeriod: Any? = null }
    class Events {
        @JvmField val tracker = Tracker()
        @JvmField val sent: MutableList<Pair<Int, Any>> = ArrayList()
        fun currentEventTime(): Any? = eventTimeFor(tracker.currentPeriod as PeriodId?)
        fun eventTimeFor(periodId: PeriodId?): Any? = periodId
        fun send(eventTime: Any?, eventId: Int, event: Any) { sent.add(eventId to event) }
    }

    @JvmField var currentInput: InputFormat? = null
    @JvmField val events = Events()
    @JvmField var pendingUpdates = 0
    @JvmField var discontinuityReason = 0
    @JvmField var hasPendingDiscontinuity = false
    @JvmField var maskedIndex = -1
    @JvmField var maskedPosition = 0L
    @JvmField val holders: MutableList<Any?> = ArrayList()
    @JvmField val period = MediaTimeline.Period()
    @JvmField var discontinuityPosition = 0L
    @JvmField var discontinuityWindow = -1

    fun currentIndex(): Int = if (maskedIndex != -1) maskedIndex else 0

    fun applyState(newState: PlaybackState, timelineChangeReason: Int, positionDiscontinuity: Boolean,
                   discontinuityReason: Int, discontinuityPosition: Long, windowIndex: Int, seek: Boolean) {
        state = newState
        if (positionDiscontinuity) {
            this.discontinuityPosition = discontinuityPosition
            this.discontinuityWindow = windowIndex
        }
    }
}

class PlayerListener(@JvmField val player: PlayerCore)

class PlaybackState(@JvmField val timeline: MediaTimeline, @JvmField val periodId: PeriodId,
                    @JvmField val position: Long, @JvmField val requestedPosition: Long)

class PlaybackUpdate(@JvmField val ackCount: Int, @JvmField val hasDiscontinuity: Boolean,
                     @JvmField val discontinuityReason: Int, @JvmField val newState: Any)

class PlaylistTimeline(@JvmField val timelines: Array<Any?>, periodOffsets: Map<Any?, Long>) : MediaTimeline(periodOffsets)

class MediaHolder { @JvmField var timeline: MediaTimeline? = null }

class InputDetails

class InputStats { @JvmField var renderedBuffers = 0; @JvmField var droppedBuffers = 0 }
