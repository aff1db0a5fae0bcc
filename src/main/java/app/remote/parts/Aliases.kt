package app.remote.parts

import app.data.ParamBundle

// The remote config's set-up (CoroutineBlock kind 7) names the loaders' bundle of parts ComponentSet.
typealias ComponentSet = ParamBundle

fun ComponentSet(): ParamBundle = ParamBundle(0)
