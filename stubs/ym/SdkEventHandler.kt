package ym

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's SDK event handler (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class SdkEventHandler(vararg parts: Any?) : SdkComponent(*parts)
