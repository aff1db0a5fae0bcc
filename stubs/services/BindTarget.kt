// Stand-in for the VK push IPC client's bind target (the host app's service).
package services

class BindTarget(@JvmField val name: String)
