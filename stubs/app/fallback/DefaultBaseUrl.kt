package app.fallback

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's default base URL of its API (a merged class; the int picks the variant) (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class DefaultBaseUrl(vararg parts: Any?) : SdkComponent(*parts)
