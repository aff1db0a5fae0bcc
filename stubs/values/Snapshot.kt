// Stand-in for a CameraX observable's value snapshot delivered to its observer.
package values

class Snapshot(@JvmField val value: Any?)
