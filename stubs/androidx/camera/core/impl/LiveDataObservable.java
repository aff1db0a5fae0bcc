// Stand-in for CameraX's androidx.camera.core.impl.LiveDataObservable (AAR only).
package androidx.camera.core.impl;

public final class LiveDataObservable {}
