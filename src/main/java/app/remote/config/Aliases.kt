package app.remote.config

import app.data.ParamBundle

// The remote config's set-up (CoroutineBlock kind 7) names these classes of this package otherwise.
typealias ConfigLoader = DataLoader
typealias DefaultConfigLoader = ExecutorLoader
typealias CachedConfigLoader = StorageLoader
typealias ConfigDefault = NoOpListener
