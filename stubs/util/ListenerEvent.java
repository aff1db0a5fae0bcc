// This build's name for Media3's ListenerSet.Event (stand-in in androidx.media3.common.util).
package util;

public interface ListenerEvent extends androidx.media3.common.util.ListenerSet.Event {
}
