package app.sdk

/** Stand-in for the push client SDK's SDK type (the config's sdkType) (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class SdkTypeInfo(sdkType: String, flags: Int) : SdkComponent(sdkType)
