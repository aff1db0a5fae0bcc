// Stand-in for the VK push client SDK's installed host apps (build's name).
package gm

class d_2(@JvmField val a: List<*>)
