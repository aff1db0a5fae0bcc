package app.download

/** Stand-in for the video compressor's failure kinds (LightCompressor fork). */
enum class ErrorType { PERMISSION, NOT_FOUND, UNKNOWN }
