// Stand-in for CameraX's observer that a value is delivered to.
package consumers

fun interface ValueSink { fun deliver(value: Any?) }
