// Stand-in for the VK push client SDK's host-app checker, with what PushTaskCoroutine
// operation 10 reads: a its state (b() enabled, c() already done, a() the host packages, e() mark
// done), b.a.a the PackageManager, c the publisher of the installed hosts.
package dn

class HostAppChecker(@JvmField val a: State, @JvmField val b: Apps, @JvmField val c: Publisher) {
    interface State {
        fun b(): Boolean
        fun c(): Boolean
        fun a(): List<*>
        fun e()
    }

    class Apps(@JvmField val a: Holder)
    class Holder(@JvmField val a: Any?)

    interface Publisher { fun a(hosts: gm.InstalledHosts) }
}
