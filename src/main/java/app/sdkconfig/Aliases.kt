package app.sdkconfig

/** The holders of the SDK logger that ComponentFactory names; LoggerHolder is the one the build holds. */
typealias ClientLog = LoggerHolder
typealias NodeLog = LoggerHolder
