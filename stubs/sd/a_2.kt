// Stand-in for a camera-pipe holder (build's name): d is its capture session (b0.z_2).
package sd

class a_2(@JvmField val d: Any?)
