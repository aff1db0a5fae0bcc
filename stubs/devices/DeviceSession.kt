// Stand-in for camera-pipe's opened camera device.
package devices

class DeviceSession { @JvmField var closed = false; fun close() { closed = true } }
