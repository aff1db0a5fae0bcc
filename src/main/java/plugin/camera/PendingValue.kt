package plugin.camera

/** A value a camerax future completes with, handed on to the pigeon callback. */
open class PendingValue
