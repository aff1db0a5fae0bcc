package export

/** The video compressor's storage configuration and shared-storage folders (LightCompressor fork) under the names that the merged class imports. */
typealias OutputLocation = app.options.OutputLocation

typealias FileKind = app.options.OutputFolder
