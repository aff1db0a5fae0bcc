// Stand-in for CameraX's Config.OptionPriority (AAR only).
package o0

enum class OptionPriority { ALWAYS_OVERRIDE, HIGH_PRIORITY_REQUIRED, REQUIRED, OPTIONAL }
