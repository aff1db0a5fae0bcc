package app.token

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's token sync engine (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class SyncEngine(vararg parts: Any?) : SdkComponent(*parts)
