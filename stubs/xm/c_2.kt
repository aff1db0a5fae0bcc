// The push client SDK's config holder (app.sdkconfig.ConfigModule) under the build's name: b is
// the config, or null before the SDK's init.
package xm

import app.client.VkpnsConfig
import app.sdkconfig.ConfigModule

object c_2 {
    val b: VkpnsConfig? get() = ConfigModule.config
}
