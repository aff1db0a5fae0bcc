// Stand-in for the remote config SDK's device-id provider (a merged class; the int picks the
// variant; kind 12 asks the push service initializer): it keeps what it is built from. It is the
// store that a loader config names.
package app.dispatch

class DeviceIdProvider(vararg parts: Any?) : app.sdk.SdkComponent(*parts), app.cache.CacheStore
