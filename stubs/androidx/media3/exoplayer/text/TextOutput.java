// Stand-in for Media3's androidx.media3.exoplayer.text.TextOutput (AAR only).
package androidx.media3.exoplayer.text;

public interface TextOutput {}
