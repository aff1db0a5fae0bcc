// Stand-in for Media3's MediaPeriodId.
package mediasource

data class PeriodId(@JvmField val uid: Any?, @JvmField val adGroup: Int = -1) {
    fun isNested(): Boolean = adGroup != -1
}
