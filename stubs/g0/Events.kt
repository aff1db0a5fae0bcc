// Stand-ins for camera-pipe's camera availability events (build's names): m_2 the event, i_2 a camera
// that became available, k_2 one that became unavailable, j the access priorities changed.
package g0

abstract class m_2

class i_2(@JvmField val a: String) : m_2() {
    override fun toString() = "CameraAvailable($a)"
}

class k_2(@JvmField val a: String) : m_2() {
    override fun toString() = "CameraUnavailable($a)"
}

object j : m_2() {
    override fun toString() = "CameraAccessPrioritiesChanged"
}
