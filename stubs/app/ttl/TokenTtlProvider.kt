package app.ttl

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's token time-to-live provider (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class TokenTtlProvider(vararg parts: Any?) : SdkComponent(*parts)
