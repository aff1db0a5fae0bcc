// Stand-in for the push client SDK's AIDL result mapping: a success carries its value in a, a
// failure the AidlException that AidlErrors makes of it.
package app.pigeon

class AidlValueResult(@JvmField val a: Any?) {
    fun a(): Throwable? = a as? Throwable

    override fun toString() = "AidlValueResult($a)"
}

object AidlResultMapper {
    @JvmStatic fun toAidlResult(result: Result<*>): AidlValueResult =
        AidlValueResult(result.exceptionOrNull()?.let { app.core.AidlErrors.toAidlResult(it as Exception).error } ?: result.getOrNull())
}
