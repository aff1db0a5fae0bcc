// Stand-in for Media3's androidx.media3.common.Timeline (AAR only).
package androidx.media3.common;

public abstract class Timeline {}
