// Stand-in for the VK push client SDK's config holder under the build's name (app.sdkconfig's
// ConfigModule, which is not yet in the build): b is the config once the SDK is initialised, and
// its a the application.
package xm

object c_2 {
    @JvmField @Volatile var b: Config? = null

    class Config(@JvmField val a: android.app.Application)
}
