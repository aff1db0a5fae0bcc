package app.storage

/**
 * The video compressor's shared storage (LightCompressor fork) is kind 9 of the merged
 * [app.core2.Dispatcher]: its delegate is the public folder that the finished video is copied into.
 */
typealias Media = app.core2.Dispatcher
