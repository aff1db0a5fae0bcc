// This build's name for Media3's Renderer.WakeupListener (stand-in in androidx.media3.exoplayer).
package player;

public interface WakeupListener extends androidx.media3.exoplayer.Renderer.WakeupListener {
}
