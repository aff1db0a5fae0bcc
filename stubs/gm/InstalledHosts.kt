// Stand-in for the VK push client SDK's installed host apps.
package gm

class InstalledHosts(@JvmField val a: List<*>)
