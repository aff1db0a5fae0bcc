package ym

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's client event sender (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class ClientEventSender(vararg parts: Any?) : SdkComponent(*parts)
