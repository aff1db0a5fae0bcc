// Stand-in for the VK push client SDK's API base URL (build's name).
package lf

class c_2(@JvmField val a: android.net.Uri)
