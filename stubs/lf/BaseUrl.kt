// Stand-in for the VK push client SDK's API base URL.
package lf

class BaseUrl(@JvmField val a: android.net.Uri)
