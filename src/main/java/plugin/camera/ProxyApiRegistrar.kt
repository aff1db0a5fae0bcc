package plugin.camera

/** The camerax pigeon registrar shared by the host APIs. */
class ProxyApiRegistrar(val instanceManager: PigeonInstanceManager)
