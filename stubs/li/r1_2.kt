// The camerax pigeon host API (pigeonapi.BinaryMessenger_Handler) under the obfuscated name that
// ResolutionStrategyChannels and SystemServicesChannels give it; a is the registrar.
package li

import pigeonapi.BinaryMessenger_Handler
import plugin.camera.ProxyApiRegistrar

open class r1_2(registrar: ProxyApiRegistrar) : BinaryMessenger_Handler(registrar) {
    @JvmField
    val a = registrar
}
