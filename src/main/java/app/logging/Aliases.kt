package app.logging

/** The SDK's default logger, which the Java holders name logging.DefaultLoggerFactory. */
typealias TagLogger = logging.DefaultLoggerFactory
