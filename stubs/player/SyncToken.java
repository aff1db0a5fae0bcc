// Stand-in for Media3's DecoderCounters (AAR only), under the name CallbackRunnable gives it: its
// monitor.
package player;

public final class SyncToken {}
