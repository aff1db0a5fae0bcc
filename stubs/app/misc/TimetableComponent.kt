// Stand-in for a merged class of the remote config SDK (the int picks the variant; 26 is made and
// dropped by the set-up): it keeps what it is built from.
package app.misc

class TimetableComponent(vararg parts: Any?) : app.sdk.SdkComponent(*parts)
