package app.repository.flow

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's reply action (the int picks the variant) (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class ReplyAction(vararg parts: Any?) : SdkComponent(*parts)
