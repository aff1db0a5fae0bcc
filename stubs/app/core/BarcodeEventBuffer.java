// Stand-in for ML Kit's buffer of usage events: the times of each detail (a list multimap).
package app.core;

public final class BarcodeEventBuffer {
    public final ListValueMultiMap events = new ListValueMultiMap();

    public void add(Object detail, long timestamp) {
        events.put(detail, timestamp);
    }
}
