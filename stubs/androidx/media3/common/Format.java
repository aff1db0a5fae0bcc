// Stand-in for Media3's androidx.media3.common.Format (AAR only).
package androidx.media3.common;

public class Format {}
