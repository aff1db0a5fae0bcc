// Stand-in for Media3's androidx.media3.common.util.ParsableByteArray (AAR only).
package androidx.media3.common.util;

public final class ParsableByteArray {}
