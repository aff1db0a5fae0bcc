// Stand-ins for the remote config SDK's request attributes (the device's, the app's, the session
// counter's): each keeps what it is built from.
package app.remote.attributes

class DeviceAttributes(vararg parts: Any?) : app.sdk.SdkComponent(*parts)

class AttributeSource(vararg parts: Any?) : app.sdk.SdkComponent(*parts)
