// Stand-ins for CameraX's observable wrappers: a presence state, a state observer and its update,
// and a releasable resource.
package camera

class PresenceState(@JvmField val present: Boolean)

class StateUpdate(@JvmField val value: Any?)

fun interface StateObserver { fun onUpdate(update: StateUpdate?) }

fun interface Releasable { fun release() }
