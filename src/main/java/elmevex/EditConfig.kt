package elmevex

/** The "edit" options of a compression: trim, rotation and colour adjustments; null leaves each as it is. */
data class EditConfig(
    val trimStartMs: Long?,
    val trimEndMs: Long?,
    val rotationDegrees: Int?,
    val brightness: Double?,
    val contrast: Double?,
    val saturation: Double?,
)
