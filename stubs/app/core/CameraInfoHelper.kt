// Stand-in, under the code's name, for CameraX camera2's supported 3A mode lookups (AAR only):
// the modes a camera's characteristics list.
package app.core

import android.hardware.camera2.CameraCharacteristics

object CameraInfoHelper {
    /** The preferred AE mode if supported, else ON, else OFF. */
    fun aeMode(metadata: CameraCharacteristics, preferred: Int): Int {
        val modes = modes(metadata, CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)
        return if (preferred in modes) preferred else if (1 in modes) 1 else 0
    }

    fun afModes(metadata: CameraCharacteristics): Collection<Int> = modes(metadata, CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)

    fun awbModes(metadata: CameraCharacteristics): Collection<Int> = modes(metadata, CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES)

    private fun modes(metadata: CameraCharacteristics, key: CameraCharacteristics.Key<IntArray>): List<Int> =
        metadata.get(key)?.toList() ?: emptyList()
}
