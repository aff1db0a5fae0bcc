// Stand-ins for mobile_scanner's handler (the analyzeImage call waiting for its reply) and the
// errors its start reports.
package scanner

import io.flutter.plugin.common.MethodChannel

class ScannerSession { @JvmField var pendingResult: MethodChannel.Result? = null }

class AlreadyStartedException : Exception()
class CameraException : Exception()
class NoCameraException : Exception()
