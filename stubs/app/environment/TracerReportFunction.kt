package app.environment

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's report function handed to OK Tracer (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class TracerReportFunction(vararg parts: Any?) : SdkComponent(*parts)
