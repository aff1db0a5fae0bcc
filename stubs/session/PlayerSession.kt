// Stand-in for Media3's VideoRendererEventListener.EventDispatcher: the listener events reach.
package session

class PlayerSession(@JvmField val listener: Any)
