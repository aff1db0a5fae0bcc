// Stand-ins for the VK push SDK's AIDL service implementations (not
// served): TokenInvalidationService invalidates the token (a the host validator, c the subscribe component, d the host
// store, e the error reporter, f analytics, g the logger); MessageReceiptService takes received messages (b the
// validator, f the reporter, i the logger; a hands the messages on); ResubscribeCallback is the re-subscription
// callback; PushLogger the SDK's logger.
package en

import android.util.Log

class PushLogger(private val tag: String) {
    @JvmField val lines = ArrayList<String>()

    fun e(message: String) {
        lines.add(message)
        Log.i(tag, message)
    }

    fun a(message: String, error: Throwable?) {
        lines.add(message + (error?.let { ": $it" } ?: ""))
        Log.e(tag, message, error)
    }
}

/** Accepts the callers whose package is in the list. */
class HostValidator(private val allowed: List<String>) {
    fun k(caller: e3.h0_2): Result<Unit> =
        if (caller.a in allowed) Result.success(Unit) else Result.failure(SecurityException("Caller ${caller.a} is not a push host"))
}

class HostStore(@JvmField var host: String?) {
    fun a(): Any? = host

    fun e() {
        host = null
    }
}

class SubscribeComponent {
    @JvmField val listeners = ArrayList<Any?>()

    fun k(listener: Any?) {
        listeners.add(listener)
    }
}

class Analytics {
    @JvmField val events = ArrayList<gm.AnalyticsEvent>()

    fun a(event: gm.AnalyticsEvent) {
        events.add(event)
    }
}

class TokenInvalidationService(
    @JvmField val a: HostValidator,
    @JvmField val c: SubscribeComponent?,
    @JvmField val d: HostStore,
    @JvmField val e: errors.ErrorSink,
    @JvmField val f: Analytics,
    @JvmField val g: PushLogger,
)

class MessageReceiptService(@JvmField val b: HostValidator, @JvmField val f: errors.ErrorSink, @JvmField val i: Lazy<PushLogger>) {
    @JvmField val received = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(service: MessageReceiptService, messages: List<*>) {
            service.received.addAll(messages)
        }
    }
}

class ResubscribeCallback(@JvmField val service: Any?)
