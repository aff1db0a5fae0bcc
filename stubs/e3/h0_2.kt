// Stand-in, under the build's name, for the VK push SDK's caller info of an AIDL call (not served):
// the calling package. R8 merged Media3 MediaMetricsListener's ErrorInfo into the same class: its error
// code (b) and sub-error code (c), with R8's class id last.
package e3

class h0_2(@JvmField val a: String) {
    @JvmField var b = 0
    @JvmField var c = 0

    constructor(errorCode: Int, subErrorCode: Int, classId: Int) : this("") {
        b = errorCode
        c = subErrorCode
    }
}
