package hm

/** The SDK logger type that VkpnsConfig names; the Java holders read it as LoggerFactory. */
typealias Logger = app.identity.LoggerFactory
