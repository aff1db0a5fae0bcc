// Stand-in for a camera-pipe device holder (build's name): d is its feature-combination checker.
package g0

class a_2(@JvmField val d: app.camera.tasks.e0_2?)
