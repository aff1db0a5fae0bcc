// Stand-in for flutter_contacts' MethodCall.argBool helper.
package app.core

import io.flutter.plugin.common.MethodCall

object ArgUtils {
    /** The argument as a Boolean; [default] when it is absent or not a Boolean. */
    fun getBoolean(args: MethodCall, key: String, default: Boolean): Boolean = args.argument<Any?>(key) as? Boolean ?: default
}
