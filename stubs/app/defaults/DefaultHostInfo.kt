package app.defaults

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's default push host info (none given) (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class DefaultHostInfo(variant: Int) : SdkComponent(variant), app.identity.HostInfoProvider {
    override fun getHostInfo(): app.identity.AppInfo? = null
}
