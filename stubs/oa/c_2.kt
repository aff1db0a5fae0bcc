// Stand-in for a camera-pipe queue worker (build's name): a its scope, b the action for each
// element, c the channel, d the counter of outstanding requests (l3.n1_2).
package oa

class c_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)
