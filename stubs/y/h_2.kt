// Stand-in for camera-pipe's feature-combination query (build's name): a is the session config
// (b its streams, g its session parameters).
package y

class h_2(@JvmField val a: SessionConfig) {
    class SessionConfig(@JvmField val b: Any?, @JvmField val g: Any?)
}
