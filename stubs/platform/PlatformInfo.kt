// Media3's Util device name under the build's name.
package platform

object PlatformInfo { @JvmField val name: String = android.os.Build.DEVICE ?: "" }
