// Stand-in for CameraX's androidx.camera.core.UseCase (AAR only).
package androidx.camera.core;

public abstract class UseCase {}
