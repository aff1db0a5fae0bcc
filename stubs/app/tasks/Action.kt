package app.tasks

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's action (a merged lambda; the last int picks the kind) (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class Action(vararg parts: Any?) : SdkComponent(*parts)
