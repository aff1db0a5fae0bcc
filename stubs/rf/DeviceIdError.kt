// Stand-in for the push client SDK's device id error event: a is the error.
package rf

class DeviceIdError(@JvmField val a: Throwable)
