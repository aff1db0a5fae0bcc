package session

/** Stand-in for the session configuration that the camera callback registry takes (library unknown). */
interface CameraSessionConfig
