// The build's name for the merged flow collector that PushTaskCoroutine operations 9 and 14 collect with.
package ag

typealias a_2 = app.coroutines.ActionDispatcher
