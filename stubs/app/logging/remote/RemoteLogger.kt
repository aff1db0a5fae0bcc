// Stand-in for the remote config SDK's remote logger (its upload is the SDK's servers', not rebuilt).
package app.logging.remote

class RemoteLogger : app.sdk.SdkComponent()
