// Stand-in for Flutter's EventChannel.StreamHandler as the merged class names it.
package events;

public interface EventStreamHandler {
    void onListen(Object arguments, EventEmitter events);

    void onCancel();
}
