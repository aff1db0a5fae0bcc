package app.device

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's device info: the device's maker, model, Android level and the app's package (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
object DeviceInfoFactory {
    @JvmStatic
    fun create(context: android.content.Context, logger: Any?): SdkComponent =
        SdkComponent("DeviceInfo", android.os.Build.MANUFACTURER, android.os.Build.MODEL, android.os.Build.VERSION.SDK_INT, context.packageName)
}
