// Stand-in for CameraX's AudioSourceAccessException.
package audio

class AudioInputException(message: String?) : Exception(message)
