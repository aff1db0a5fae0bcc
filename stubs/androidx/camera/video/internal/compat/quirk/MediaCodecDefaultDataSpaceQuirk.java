// Stand-in for CameraX's quirk (no registry serves it): only the members that dispatch.ConfigModule uses.
package androidx.camera.video.internal.compat.quirk;

public final class MediaCodecDefaultDataSpaceQuirk {}
