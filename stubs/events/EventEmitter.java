// Stand-in for Flutter's EventChannel.EventSink as the merged class names it.
package events;

public interface EventEmitter {
    void success(Object event);
}
