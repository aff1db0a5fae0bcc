// Stand-in, under the build's name, for the VK push SDK's caller info of an AIDL call (not served):
// the calling package.
package e3

class h0_2(@JvmField val a: String)
