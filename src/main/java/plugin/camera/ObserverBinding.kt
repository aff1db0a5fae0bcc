package plugin.camera

/** The camerax pigeon Observer host API. */
class ObserverBinding(val registrar: ProxyApiRegistrar)
