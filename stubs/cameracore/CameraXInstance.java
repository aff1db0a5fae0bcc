// Stand-in for CameraX's androidx.camera.core.CameraX (no registry serves it): only the members that camera.ContactLookupTask uses.
package cameracore;

public class CameraXInstance {}
