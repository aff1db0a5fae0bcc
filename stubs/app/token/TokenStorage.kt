package app.token

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's token storage (two preference stores) (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class TokenStorage(vararg parts: Any?) : SdkComponent(*parts)
