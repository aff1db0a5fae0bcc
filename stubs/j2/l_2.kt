// Stand-in for the VK push client SDK's multihost API (build's name): a its HTTP client (qg.g_2),
// b its base URL (lf.c_2).
package j2

class l_2(@JvmField val a: Any?, @JvmField val b: Any?)
