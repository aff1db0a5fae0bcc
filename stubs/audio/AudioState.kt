// Stand-in for CameraX's AudioSource.InternalState.
package audio

enum class AudioState { CONFIGURED, STARTED, RELEASED }
