package plugin.camera

/** The observer a Dart-created camerax Observer stands for on the platform side. */
class ObserverImpl(val binding: ObserverBinding)
