// CameraX's Config.OptionPriority under the build's name.
package o0

enum class w0 { ALWAYS_OVERRIDE, HIGH_PRIORITY_REQUIRED, REQUIRED, OPTIONAL }
